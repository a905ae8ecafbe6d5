// Stand-in for the Honor ad SDK (not served): RequestMonitor, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.net.monitor;

public class RequestMonitor {
    public RequestMonitor() {
    }
    private static final RequestMonitor INSTANCE = new RequestMonitor();
    public static RequestMonitor getInstance() {
        return INSTANCE;
    }
    public void onRequestEnd(java.lang.Object p0) {
    }
}
