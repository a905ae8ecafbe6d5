// Stand-in for the Honor ad SDK (not served): TrackEvent, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.track.skip;

public class TrackEvent {
    public java.lang.Object params;
    public TrackEvent() {
    }
    public void addEntry(int p0, int p1, java.lang.String p2, java.lang.String p3) {
    }
    public int getTrackType() {
        return 0;
    }
}
