// Stand-in for the Honor ad SDK (not served): EventReport, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.track.monitor.event;

public class EventReport {
    public EventReport() {
    }
    public EventReport(java.lang.String p0, com.hihonor.adsdk.base.track.monitor.event.v1.ReportContext p1, int p2, java.lang.String p3) {
    }
    public java.lang.Object report() {
        return null;
    }
}
