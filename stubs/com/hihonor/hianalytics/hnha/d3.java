// Stand-in for the Honor analytics/config SDK (not served): d3, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.hnha;

public class d3 {
    public d3() {
    }
    public static java.lang.Object j(java.lang.Throwable p0) {
        return null;
    }
    public static java.lang.Object h(java.lang.Throwable p0) {
        return null;
    }
    public static java.lang.Object k(java.lang.Throwable p0) {
        return null;
    }
    public static java.lang.Object c(int p0, com.hihonor.hianalytics.hnha.o0 p1) {
        return null;
    }
}
