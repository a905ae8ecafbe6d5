// Stand-in for the Honor ad SDK (not served): MapReportEvent, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.report.tracker.event;

public class MapReportEvent {
    public MapReportEvent() {
    }
    public MapReportEvent(java.util.LinkedHashMap p0, java.lang.Runnable p1, com.hihonor.adsdk.base.report.tracker.event.BaseEvent.ReportContext p2) {
    }
    public MapReportEvent(java.util.LinkedHashMap p0, int p1, com.hihonor.adsdk.base.report.tracker.event.BaseEvent.ReportContext p2) {
    }
    public MapReportEvent(java.util.LinkedHashMap p0, java.lang.String p1, com.hihonor.adsdk.base.report.tracker.event.BaseEvent.ReportContext p2) {
    }
    public java.lang.Object report() {
        return null;
    }
}
