// Stand-in for the Honor analytics/config SDK (not served): f0, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.hnha;

public class f0 {
    public f0() {
    }
    public static void a(com.hihonor.hianalytics.hnha.f0 p0) {
    }
    public static interface a_2 {
    }
}
