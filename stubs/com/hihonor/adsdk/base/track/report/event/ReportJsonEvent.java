// Stand-in for the Honor ad SDK (not served): ReportJsonEvent, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.track.report.event;

public class ReportJsonEvent {
    public ReportJsonEvent() {
    }
    public ReportJsonEvent(int p0, java.lang.String p1) {
    }
    public java.lang.Object send() {
        return null;
    }
}
