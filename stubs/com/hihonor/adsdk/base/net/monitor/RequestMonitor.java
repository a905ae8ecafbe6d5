// Stand-in for the Honor ad SDK (not served): RequestMonitor, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.net.monitor;

public class RequestMonitor {
    public RequestMonitor() {
    }
    public static android.content.Context getInstance() {
        return null;
    }
}
