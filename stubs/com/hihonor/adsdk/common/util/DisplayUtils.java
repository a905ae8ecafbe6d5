// Stand-in for the Honor ad SDK (not served): DisplayUtils, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.util;

public class DisplayUtils {
    public DisplayUtils() {
    }
    public static java.lang.Object dp2px(float p0) {
        return null;
    }
    public static int dpToPx(int p0) {
        return 0;
    }
}
