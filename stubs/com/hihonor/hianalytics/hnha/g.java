// Stand-in for the Honor analytics/config SDK (not served): g, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.hnha;

public class g {
    public g() {
    }
    public static java.lang.Object b(int p0, java.lang.String p1) {
        return null;
    }
}
