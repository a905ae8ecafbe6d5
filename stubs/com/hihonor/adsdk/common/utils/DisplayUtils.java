// Stand-in for the Honor ad SDK (not served): DisplayUtils, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.utils;

public class DisplayUtils {
    public DisplayUtils() {
    }
    public static java.lang.Object dp2px(android.content.Context p0, float p1) {
        return null;
    }
    public static int dp2px(java.lang.Object p0, int p1) {
        return 0;
    }
    public static int getScreenWidth(android.content.Context p0) {
        return 0;
    }
}
