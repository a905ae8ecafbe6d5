// Replacement for the audio-editor UI kit's small UI helpers (not served): layout direction and
// a division for shown values.
package com.huawei.hms.audioeditor.ui.shared;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

public final class UiUtils {
    private UiUtils() {
    }

    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    /** a / b, 0 when b is 0 (e.g. ms to seconds). */
    public static double divide(double a, double b) {
        return b == 0 ? 0 : a / b;
    }
}
