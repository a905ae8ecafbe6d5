// Stand-in for the Honor ad SDK (not served): DpSuccessTrackReporter, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.report.track.url;

public class DpSuccessTrackReporter {
    public DpSuccessTrackReporter() {
    }
    public DpSuccessTrackReporter(int p0, int p1) {
    }
    public void reportTo(com.hihonor.adsdk.base.api.BaseAd p0, java.util.List p1) {
    }
}
