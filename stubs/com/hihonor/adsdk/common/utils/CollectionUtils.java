// Stand-in for the Honor ad SDK (not served): CollectionUtils, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.utils;

public class CollectionUtils {
    public CollectionUtils() {
    }
    public static int size(java.util.List p0) {
        return 0;
    }
    public static boolean isEmpty(java.util.List p0) {
        return false;
    }
    public static boolean isEmpty(java.util.Collection p0) {
        return false;
    }
    public static void removeNulls(java.util.concurrent.CopyOnWriteArrayList p0) {
    }
    public static java.lang.Object[] withoutNulls(java.util.Collection p0) {
        return null;
    }
    public static java.lang.Object[] withoutNulls(java.lang.Object[] p0) {
        return null;
    }
}
