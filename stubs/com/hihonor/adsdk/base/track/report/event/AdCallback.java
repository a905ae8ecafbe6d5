// Stand-in for the Honor ad SDK (not served): AdCallback, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.track.report.event;

public class AdCallback {
    public AdCallback() {
    }
    public AdCallback(java.lang.String p0, java.lang.Object p1) {
    }
    public java.lang.Object withVisitSource(java.lang.String p0) {
        return null;
    }
}
