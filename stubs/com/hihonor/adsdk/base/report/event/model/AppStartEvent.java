// Stand-in for the Honor ad SDK (not served): AppStartEvent, only the members its callers use; the app-start report event, which is dropped (nothing is sent).
package com.hihonor.adsdk.base.report.event.model;

public class AppStartEvent {
    public AppStartEvent() {
    }
    public AppStartEvent(java.lang.Object p0, java.lang.String p1, com.hihonor.adsdk.base.report.event.model.param.ReportContext p2) {
    }
    public AppStartEvent setStartType(int p0) {
        return this;
    }
    public AppStartEvent setDeeplink(java.lang.String p0) {
        return this;
    }
    public AppStartEvent addParam(java.lang.String p0, java.lang.String p1) {
        return this;
    }
    public void report() {
    }
}
