// Stand-in for the Honor ad SDK (not served): TrackEvent, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.track.skip;

public class TrackEvent {
    public final java.util.Map<java.lang.String, java.lang.String> params = new java.util.LinkedHashMap<>();
    public TrackEvent() {
    }
    public void addEntry(int p0, int p1, java.lang.String p2, java.lang.String p3) {
    }
    public void send(com.hihonor.adsdk.base.api.BaseAd p0, java.util.List p1) {
    }
    public int getTrackType() {
        return 0;
    }
}
