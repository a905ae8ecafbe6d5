// Replacement for the audio-editor UI kit's screen and number helpers (not served): dp to pixels,
// layout direction and the decimal arithmetic of the track views (called members only).
package com.huawei.hms.audioeditor.ui.viewmodel;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class DensityUtil extends com.huawei.hms.audioeditor.ui.core.DensityUtil {
    private DensityUtil() {
    }

    /** value / divisor rounded to scale decimals (e.g. ms to seconds); 0 when divisor is 0. */
    public static double convert(double value, double divisor, int scale) {
        return divisor == 0 ? 0 : BigDecimal.valueOf(value).divide(BigDecimal.valueOf(divisor), scale, RoundingMode.HALF_UP).doubleValue();
    }
}
