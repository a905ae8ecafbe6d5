// Stand-in for the Honor analytics/config SDK (not served): z2, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.hnha;

public class z2 {
    public z2() {
    }
    public static java.lang.Object d(com.hihonor.hianalytics.hnha.z2 p0, int p1) {
        return null;
    }
    public static java.lang.Object c(com.hihonor.hianalytics.hnha.z2 p0, int p1) {
        return null;
    }
    public static java.lang.Object a(com.hihonor.hianalytics.hnha.z2 p0, int p1, java.util.LinkedList p2) {
        return null;
    }
    public static java.lang.Object b() {
        return null;
    }
}
