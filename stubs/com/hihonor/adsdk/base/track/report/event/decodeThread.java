// Stand-in for the Honor ad SDK (not served): decodeThread, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.track.report.event;

public class decodeThread {
    public decodeThread() {
    }
    public decodeThread(java.lang.String p0, java.lang.Object p1, int p2, java.lang.String p3) {
    }
    public java.lang.Object report() {
        return null;
    }
}
