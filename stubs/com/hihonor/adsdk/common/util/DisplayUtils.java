// Stand-in for the Honor ad SDK (not served): DisplayUtils, dp to px on the system display metrics.
package com.hihonor.adsdk.common.util;

import android.content.res.Resources;

public class DisplayUtils {
    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dpToPx(int dp) {
        return dp2px(dp);
    }
}
