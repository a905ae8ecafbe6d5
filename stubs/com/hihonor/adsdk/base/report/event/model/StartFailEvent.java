// Stand-in for the Honor ad SDK (not served): StartFailEvent, only the members its callers use; the start-failure report event, which is dropped (nothing is sent).
package com.hihonor.adsdk.base.report.event.model;

public class StartFailEvent {
    public StartFailEvent() {
    }
    public StartFailEvent(java.lang.Object p0, com.hihonor.adsdk.base.report.event.model.param.ReportContext p1, com.hihonor.adsdk.base.report.event.model.param.ReportParams p2, int p3, java.lang.String p4) {
    }
    public StartFailEvent setStatus(int p0) {
        return this;
    }
    public StartFailEvent addParam(java.lang.String p0, java.lang.String p1) {
        return this;
    }
    public void report() {
    }
}
