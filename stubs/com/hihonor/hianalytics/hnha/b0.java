// Stand-in for the Honor analytics/config SDK (not served): b0, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.hnha;

public class b0 implements com.hihonor.hianalytics.hnha.f0.a_2 {
    public b0() {
    }
    public static java.lang.Object n(com.hihonor.hianalytics.hnha.b0 p0, com.hihonor.hianalytics.hnha.l0 p1) {
        return null;
    }
    public static java.lang.Object m(com.hihonor.hianalytics.hnha.b0 p0, java.util.List p1, android.content.ContentValues p2, int p3) {
        return null;
    }
    public static java.lang.Object w(com.hihonor.hianalytics.hnha.b0 p0, java.util.HashSet p1, java.util.HashSet p2, java.util.HashSet p3, java.util.List p4) {
        return null;
    }
    public static java.lang.Object o(com.hihonor.hianalytics.hnha.b0 p0, java.util.HashSet p1, java.util.HashSet p2, java.util.List p3) {
        return null;
    }
    public static java.lang.Object p(com.hihonor.hianalytics.hnha.b0 p0, java.util.List p1, int p2, boolean p3, int p4) {
        return null;
    }
}
