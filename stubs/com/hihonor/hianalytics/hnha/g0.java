// Stand-in for the Honor analytics/config SDK (not served): g0, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.hnha;

public class g0 implements com.hihonor.hianalytics.hnha.f0.a_2 {
    public g0() {
    }
    public static java.lang.Object h(com.hihonor.hianalytics.hnha.g0 p0, int p1, java.util.LinkedList p2, android.content.ContentValues p3, int p4, int p5, java.util.LinkedList p6, int p7, java.util.LinkedList p8, int p9, java.util.LinkedList p10, int p11, boolean p12) {
        return null;
    }
    public static java.lang.Object d(com.hihonor.hianalytics.hnha.g0 p0, int p1, java.util.Map p2, android.content.ContentValues p3, int p4, int p5, java.util.Map p6, int p7, java.util.Map p8, int p9, java.util.Map p10, int p11, boolean p12) {
        return null;
    }
    public static java.lang.Object e(com.hihonor.hianalytics.hnha.g0 p0, java.lang.String p1, java.lang.String p2, int[] p3) {
        return null;
    }
    public static void m(com.hihonor.hianalytics.hnha.g0 p0) {
    }
    public static void j(com.hihonor.hianalytics.hnha.g0 p0) {
    }
    public static java.lang.Object l(com.hihonor.hianalytics.hnha.g0 p0, int p1, java.util.List p2, int p3, boolean p4) {
        return null;
    }
}
