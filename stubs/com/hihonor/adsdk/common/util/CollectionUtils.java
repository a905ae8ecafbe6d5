// Stand-in for the Honor ad SDK (not served): CollectionUtils, only the members its callers use (plain null-safe collection helpers).
package com.hihonor.adsdk.common.util;

public class CollectionUtils {
    public CollectionUtils() {
    }
    public static boolean isEmpty(java.util.List p0) {
        return p0 == null || p0.isEmpty();
    }
    public static java.util.List copyOf(java.util.Collection p0) {
        return p0 == null ? new java.util.ArrayList() : new java.util.ArrayList(p0);
    }
    public static boolean isEmpty(java.util.Collection p0) {
        return p0 == null || p0.isEmpty();
    }
}
