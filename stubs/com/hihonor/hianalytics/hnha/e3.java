// Stand-in for the Honor analytics/config SDK (not served): e3, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.hnha;

public class e3 {
    public e3() {
    }
    public static java.lang.Object c(com.hihonor.hianalytics.hnha.e3 p0, long p1, int p2) {
        return null;
    }
    public static java.lang.Object a(com.hihonor.hianalytics.hnha.e3 p0, long p1) {
        return null;
    }
    public static java.lang.Object d(java.lang.Throwable p0) {
        return null;
    }
}
