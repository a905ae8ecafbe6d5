// Stand-in for the Honor analytics/config SDK (not served): i0, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.hnha;

public class i0 {
    public i0() {
    }
}
