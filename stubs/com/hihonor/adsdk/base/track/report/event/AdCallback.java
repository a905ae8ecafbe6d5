// Stand-in for the Honor ad SDK (not served): AdCallback, only the members its callers use; the referrer report event, which is dropped (nothing is sent).
package com.hihonor.adsdk.base.track.report.event;

public class AdCallback {
    public AdCallback() {
    }
    public AdCallback(java.lang.String p0, java.lang.Object p1) {
    }
    public AdCallback withVisitSource(java.lang.String p0) {
        return this;
    }
    public AdCallback withReferrer(java.lang.String p0) {
        return this;
    }
    public AdCallback withType(int p0) {
        return this;
    }
    public void report() {
    }
}
