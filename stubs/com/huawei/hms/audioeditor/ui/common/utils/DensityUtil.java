// Replacement for the audio-editor UI kit's screen helpers (not served): dp to pixels, screen and
// panel sizes.
package com.huawei.hms.audioeditor.ui.common.utils;

import android.content.Context;

public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dp2Px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2Px(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dp2Px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2Px(context, dp);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Height of the editor's bottom panels: 40% of the screen. */
    public static int getPanelHeight(Context context) {
        return (int) (getScreenHeight(context) * 0.4f);
    }
}
