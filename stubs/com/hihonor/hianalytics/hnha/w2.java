// Stand-in for the Honor analytics/config SDK (not served): w2, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.hnha;

public class w2 {
    public w2() {
    }
    public static java.lang.Object i(java.lang.String p0, java.lang.String p1, int p2, android.util.Pair p3, org.json.JSONObject p4, java.lang.String p5) {
        return null;
    }
    public static java.lang.Object q(com.hihonor.hianalytics.hnha.w2 p0, long p1, int p2) {
        return null;
    }
    public static java.lang.Object m(com.hihonor.hianalytics.hnha.w2 p0, long p1) {
        return null;
    }
    public static java.lang.Object n(java.lang.Throwable p0) {
        return null;
    }
    public static java.lang.Object h(java.lang.String p0, java.lang.Throwable p1) {
        return null;
    }
    public static java.lang.Object d(com.hihonor.hianalytics.hnha.w2 p0, java.lang.String p1, int p2) {
        return null;
    }
    public static java.lang.Object l(com.hihonor.hianalytics.hnha.w2 p0, java.lang.String p1, int p2) {
        return null;
    }
    public static java.lang.Object b(java.lang.String p0, int p1, com.hihonor.hianalytics.hnha.o0 p2) {
        return null;
    }
    public static void e(com.hihonor.hianalytics.hnha.w2 p0) {
    }
    public static java.lang.Object c(int p0, java.lang.String p1, java.lang.String p2) {
        return null;
    }
    public static java.lang.Object g(int p0, java.lang.String p1, java.lang.String p2) {
        return null;
    }
    public static java.lang.Object r(int p0, java.lang.String p1, java.lang.String p2) {
        return null;
    }
    public static java.lang.Object k(int p0, java.lang.String p1, java.lang.String p2) {
        return null;
    }
}
