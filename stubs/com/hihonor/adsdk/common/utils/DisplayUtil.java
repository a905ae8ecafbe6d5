// Stand-in for the Honor ad SDK (not served): DisplayUtil, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.utils;

public class DisplayUtil {
    public DisplayUtil() {
    }
    public static float dpToPx(int p0) {
        return 0f;
    }
}
