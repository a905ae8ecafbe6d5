// Stand-in for the Honor ad SDK (not served): FailTrackReporter, only the members its callers use; the start-failure track URLs are not called (no network).
package com.hihonor.adsdk.base.report.track.url;

public class FailTrackReporter {
    public FailTrackReporter() {
    }
    public FailTrackReporter(int p0, java.lang.String p1, int p2, int p3) {
    }
    public void reportTo(com.hihonor.adsdk.base.api.BaseAd p0, java.util.List p1) {
    }
}
