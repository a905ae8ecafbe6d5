// Stand-in for the Honor analytics/config SDK (not served): f3, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.http;

public class f3 {
    public f3() {
    }
    public static java.lang.Object e(com.hihonor.hianalytics.http.o0 p0, java.lang.Throwable p1) {
        return null;
    }
    public static java.lang.Object d(com.hihonor.hianalytics.http.o0 p0, java.lang.Throwable p1) {
        return null;
    }
    public static java.lang.Object h(com.hihonor.hianalytics.http.o0 p0, java.lang.Throwable p1) {
        return null;
    }
}
