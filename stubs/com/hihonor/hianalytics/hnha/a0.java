// Stand-in for the Honor analytics/config SDK (not served): a0, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.hnha;

public class a0 {
    public a0() {
    }
    public java.lang.Object close() {
        return null;
    }
}
