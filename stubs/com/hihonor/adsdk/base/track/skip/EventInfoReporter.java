// Stand-in for the Honor ad SDK (not served): EventInfoReporter, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.track.skip;

public class EventInfoReporter {
    public EventInfoReporter() {
    }
    public EventInfoReporter(java.util.List p0) {
    }
    public java.lang.Object report() {
        return null;
    }
}
