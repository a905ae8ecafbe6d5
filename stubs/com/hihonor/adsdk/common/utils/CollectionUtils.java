// Stand-in for the Honor ad SDK (not served): CollectionUtils, only the members its callers use (plain null-safe collection helpers).
package com.hihonor.adsdk.common.utils;

public class CollectionUtils {
    public CollectionUtils() {
    }
    public static int size(java.util.List p0) {
        return p0 == null ? 0 : p0.size();
    }
    public static boolean isEmpty(java.util.List p0) {
        return p0 == null || p0.isEmpty();
    }
    public static boolean isEmpty(java.util.Collection p0) {
        return p0 == null || p0.isEmpty();
    }
    public static void removeNulls(java.util.concurrent.CopyOnWriteArrayList p0) {
        if (p0 != null) {
            p0.removeIf(java.util.Objects::isNull);
        }
    }
    public static <E> java.util.List<E> withoutNulls(java.util.Collection<? extends E> p0) {
        java.util.List<E> list = new java.util.ArrayList<>();
        if (p0 != null) {
            for (E e : p0) {
                if (e != null) {
                    list.add(e);
                }
            }
        }
        return list;
    }
    public static <E> java.util.List<E> withoutNulls(E[] p0) {
        return withoutNulls(p0 == null ? null : java.util.Arrays.asList(p0));
    }
}
