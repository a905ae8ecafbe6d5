// Stand-in for the Honor analytics/config SDK (not served): u2, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.http;

public class u2 {
    public u2() {
    }
    public static java.lang.Object x(com.hihonor.hianalytics.http.u2 p0, java.lang.String p1, java.lang.String p2) {
        return null;
    }
    public static java.lang.Object p(com.hihonor.hianalytics.http.u2 p0, java.lang.String p1, java.lang.String p2) {
        return null;
    }
}
