// Stand-in for the Honor analytics/config SDK (not served): c3, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.http;

public class c3 {
    public c3() {
    }
    public static java.lang.Object c(com.hihonor.hianalytics.http.c3 p0, long p1, long p2) {
        return null;
    }
}
