// Stand-in for the Honor ad SDK (not served): MonitorListener, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.thread;

public class MonitorListener {
    public MonitorListener() {
    }
    public void onTimeout(java.lang.String p0, long p1, long p2, long p3, long p4, java.lang.String p5) {
    }
    public void onException(java.lang.Exception p0, java.lang.String p1) {
    }
}
