// Stand-in for the Honor analytics/config SDK (not served): b, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.process;

public class b {
    public b() {
    }
    public static java.lang.Object a(int p0, java.lang.String p1) {
        return null;
    }
    public static java.lang.Object g(java.lang.String p0, int p1, long p2, long p3, int p4) {
        return null;
    }
    public static java.lang.Object c(java.lang.String p0, int p1, long p2, long p3, int p4) {
        return null;
    }
}
