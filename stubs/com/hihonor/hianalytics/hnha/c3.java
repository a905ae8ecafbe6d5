// Stand-in for the Honor analytics/config SDK (not served): c3, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.hnha;

public class c3 {
    public c3() {
    }
    public static java.lang.Object h(com.hihonor.hianalytics.hnha.c3 p0) {
        return null;
    }
    public static java.lang.Object f(com.hihonor.hianalytics.hnha.i0 p0, int p1, com.hihonor.hianalytics.hnha.o0 p2, com.hihonor.hianalytics.hnha.o0 p3) {
        return null;
    }
    public static java.lang.Object j(com.hihonor.hianalytics.hnha.c3 p0, long p1) {
        return null;
    }
    public static java.lang.Object g(java.lang.Throwable p0) {
        return null;
    }
    public static java.lang.Object d(com.hihonor.hianalytics.hnha.i0 p0, int p1, com.hihonor.hianalytics.hnha.o0 p2) {
        return null;
    }
}
