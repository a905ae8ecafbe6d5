// Stand-in for the Honor analytics/config SDK (not served): r, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.util;

public class r {
    public r() {
    }
    public static java.lang.Object b(long p0) {
        return null;
    }
}
