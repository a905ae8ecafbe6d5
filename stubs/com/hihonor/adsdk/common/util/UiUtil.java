// Stand-in for the Honor ad SDK (not served): UiUtil, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.util;

public class UiUtil {
    public UiUtil() {
    }
    public static int dpToPx(float p0) {
        return 0;
    }
    public static java.lang.Object getScreenWidth() {
        return null;
    }
}
