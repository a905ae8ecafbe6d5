// Replacement for the audio-editor UI kit's screen and number helpers (not served): dp to pixels,
// layout direction and the decimal arithmetic of the track views (called members only).
package com.huawei.hms.audioeditor.ui.p;

import android.app.Activity;

public final class DensityUtil extends com.huawei.hms.audioeditor.ui.core.DensityUtil {
    private DensityUtil() {
    }

    public static int dpToPx(float dp) {
        return dp2Px(dp);
    }

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    /** value / speed rounded to scale decimals (a length on the timeline at that speed). */
    public static double scaleBySpeed(double value, double speed, int scale) {
        return round(divide(value, speed), scale);
    }
}
