// Stand-in for the Honor ad SDK (not served): DisplayUtils, dp to px and the screen width from the display metrics.
package com.hihonor.adsdk.common.utils;

import android.content.Context;
import android.content.res.Resources;

public class DisplayUtils {
    public static int dp2px(Context context, float dp) {
        Resources resources = context == null ? Resources.getSystem() : context.getResources();
        return Math.round(dp * resources.getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        Resources resources = context == null ? Resources.getSystem() : context.getResources();
        return resources.getDisplayMetrics().widthPixels;
    }
}
