// Replacement for the audio-editor UI kit's layout-direction helper (not served).
package com.huawei.hms.audioeditor.ui.shared;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

public final class LayoutDirectionUtil {
    private LayoutDirectionUtil() {
    }

    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }
}
