// Replacement for the audio-editor UI kit's screen and number helpers (not served): dp to pixels,
// layout direction and the decimal arithmetic of the track views (called members only).
package com.huawei.hms.audioeditor.ui.model;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

public final class DensityUtil {
    private DensityUtil() {
    }

    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    /** value * factor (a speed as seek bar progress). */
    public static float scale(float value, float factor) {
        return value * factor;
    }

    /** value / factor; 0 when factor is 0. */
    public static double unscale(double value, double factor) {
        return factor == 0 ? 0 : value / factor;
    }
}
