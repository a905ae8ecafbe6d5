// Stand-in for the Honor analytics/config SDK (not served): l0, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.hnha;

public class l0 {
    public l0() {
    }
    public static int b(android.util.Pair p0, android.util.Pair p1) {
        return 0;
    }
}
