// Stand-in for the Honor ad SDK (not served): ErrorReportEvent, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.report.track.event;

public class ErrorReportEvent {
    public ErrorReportEvent() {
    }
    public ErrorReportEvent(java.util.LinkedHashMap p0, java.lang.Object p1, java.lang.Object p2) {
    }
    public java.lang.Object report() {
        return null;
    }
}
