// Stand-in for the Honor analytics/config SDK (not served): v2, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.hnha;

public class v2 {
    public v2() {
    }
    public static java.lang.Object s(android.util.Pair p0) {
        return null;
    }
}
