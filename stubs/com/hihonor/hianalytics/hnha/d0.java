// Stand-in for the Honor analytics/config SDK (not served): d0, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.hnha;

public class d0 {
    public d0() {
    }
    public static java.lang.Object m(com.hihonor.hianalytics.hnha.d0 p0) {
        return null;
    }
}
