// Stand-in for the Honor ad SDK (not served): ContextUtils, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.utils;

public class ContextUtils {
    public ContextUtils() {
    }
    public static boolean isContextValid(android.content.Context p0) {
        return false;
    }
}
