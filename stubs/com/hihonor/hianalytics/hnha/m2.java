// Stand-in for the Honor analytics/config SDK (not served): m2, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.hnha;

public class m2 {
    public m2() {
    }
    public static void g(java.lang.String p0, java.lang.String p1) {
    }
}
