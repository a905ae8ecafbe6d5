// Stand-in for the Honor ad SDK (not served): StartFailEvent, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.report.event.model;

public class StartFailEvent {
    public StartFailEvent() {
    }
    public StartFailEvent(java.lang.Object p0, com.hihonor.adsdk.base.report.event.model.param.ReportContext p1, com.hihonor.adsdk.base.report.event.model.param.ReportParams p2, int p3, int p4) {
    }
    public void setStatus(int p0) {
    }
}
