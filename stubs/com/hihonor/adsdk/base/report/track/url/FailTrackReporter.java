// Stand-in for the Honor ad SDK (not served): FailTrackReporter, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.report.track.url;

public class FailTrackReporter {
    public FailTrackReporter() {
    }
    public FailTrackReporter(int p0, int p1, int p2, int p3) {
    }
}
