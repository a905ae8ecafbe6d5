// Stand-in for the Honor analytics/config SDK (not served): u2, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.hnha;

public class u2 {
    public u2() {
    }
    public static java.lang.Object l(java.util.List p0) {
        return null;
    }
    public static java.lang.Object g(java.util.Map p0, java.lang.Throwable p1) {
        return null;
    }
    public static java.lang.Object y(com.hihonor.hianalytics.hnha.u2 p0, java.lang.String p1) {
        return null;
    }
    public static java.lang.Object o(com.hihonor.hianalytics.hnha.u2 p0, java.lang.String p1, java.lang.String p2, java.lang.String p3, java.lang.String p4) {
        return null;
    }
    public static java.lang.Object c(java.lang.String p0, long p1) {
        return null;
    }
    public static java.lang.Object v(int p0, java.lang.String p1) {
        return null;
    }
    public static java.lang.Object n(int p0) {
        return null;
    }
    public static java.lang.Object q(int p0) {
        return null;
    }
}
