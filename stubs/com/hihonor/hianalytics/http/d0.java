// Stand-in for the Honor analytics/config SDK (not served): d0, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.http;

public class d0 {
    public d0() {
    }
    public static java.lang.Object d(com.hihonor.hianalytics.http.d0 p0, long p1, long p2) {
        return null;
    }
}
