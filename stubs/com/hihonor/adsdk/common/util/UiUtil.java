// Stand-in for the Honor ad SDK (not served): UiUtil, dp to px and the screen width on the system display metrics.
package com.hihonor.adsdk.common.util;

import android.content.res.Resources;

public class UiUtil {
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
