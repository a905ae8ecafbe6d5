// Stand-in for the Honor analytics/config SDK (not served): o0, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.hnha;

public class o0 {
    public o0() {
    }
}
