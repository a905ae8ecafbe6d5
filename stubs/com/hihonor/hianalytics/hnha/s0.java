// Stand-in for the Honor analytics/config SDK (not served): s0, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.hnha;

public class s0 {
    public s0() {
    }
    public static java.lang.Object e(java.lang.String p0, com.hihonor.hianalytics.threads.a_2 p1) {
        return null;
    }
    public static java.lang.Object b(java.lang.String p0, java.lang.String p1, com.hihonor.hianalytics.threads.a_2 p2, java.util.concurrent.Executor p3, java.lang.Throwable p4) {
        return null;
    }
    public static void d(com.hihonor.hianalytics.hnha.s0 p0, com.hihonor.hianalytics.threads.a_2 p1, java.lang.String p2, java.lang.String p3) {
    }
    public static void g(com.hihonor.hianalytics.hnha.s0 p0) {
    }
}
