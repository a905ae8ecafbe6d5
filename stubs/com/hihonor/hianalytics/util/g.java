// Stand-in for the Honor analytics/config SDK (not served): g, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.util;

public class g {
    public g() {
    }
    public static int b(com.hihonor.hianalytics.hnha.j0 p0, com.hihonor.hianalytics.hnha.j0 p1) {
        return 0;
    }
}
