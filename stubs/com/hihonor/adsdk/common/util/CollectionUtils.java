// Stand-in for the Honor ad SDK (not served): CollectionUtils, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.util;

public class CollectionUtils {
    public CollectionUtils() {
    }
    public static boolean isEmpty(java.util.List p0) {
        return false;
    }
    public static java.util.List copyOf(java.util.Collection p0) {
        return null;
    }
    public static boolean isEmpty(java.util.Collection p0) {
        return false;
    }
}
