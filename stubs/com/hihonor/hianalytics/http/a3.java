// Stand-in for the Honor analytics/config SDK (not served): a3, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.http;

public class a3 {
    public a3() {
    }
    public static java.lang.Object l(com.hihonor.hianalytics.http.a3 p0, long p1, long p2) {
        return null;
    }
}
