// Replacement for the audio-editor UI kit's screen and number helpers (not served): dp to pixels,
// layout direction and the decimal arithmetic of the track views (called members only).
package com.huawei.hms.audioeditor.ui.model;

public final class DensityUtil extends com.huawei.hms.audioeditor.ui.core.DensityUtil {
    private DensityUtil() {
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
