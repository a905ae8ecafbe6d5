// Stand-in for the Honor ad SDK (not served): SkipTrack, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.report.track.skip;

public class SkipTrack {
    public SkipTrack() {
    }
    public SkipTrack(int p0) {
    }
    public void send(com.hihonor.adsdk.base.api.BaseAd p0, java.util.List p1) {
    }
}
