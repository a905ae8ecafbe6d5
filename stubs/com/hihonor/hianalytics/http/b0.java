// Stand-in for the Honor analytics/config SDK (not served): b0, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.http;

public class b0 {
    public b0() {
    }
    public static java.lang.Object u(com.hihonor.hianalytics.http.b0 p0, java.util.Map p1, android.content.ContentValues p2, int p3, int p4, boolean p5) {
        return null;
    }
    public static java.lang.Object r(com.hihonor.hianalytics.http.b0 p0, java.util.List p1, android.content.ContentValues p2, int p3, int p4, boolean p5) {
        return null;
    }
    public static java.lang.Object q(com.hihonor.hianalytics.http.b0 p0, long p1) {
        return null;
    }
    public static java.lang.Object s(com.hihonor.hianalytics.http.b0 p0, long p1) {
        return null;
    }
    public static java.lang.Object j(com.hihonor.hianalytics.http.b0 p0, android.content.ContentValues p1, android.util.Pair p2) {
        return null;
    }
    public static java.lang.Object v(com.hihonor.hianalytics.http.b0 p0, android.content.ContentValues p1, android.util.Pair p2) {
        return null;
    }
}
