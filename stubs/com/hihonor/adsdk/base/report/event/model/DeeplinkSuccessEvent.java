// Stand-in for the Honor ad SDK (not served): DeeplinkSuccessEvent, only the members its callers use; the deeplink-success report event, which is dropped (nothing is sent).
package com.hihonor.adsdk.base.report.event.model;

public class DeeplinkSuccessEvent {
    public DeeplinkSuccessEvent() {
    }
    public DeeplinkSuccessEvent(com.hihonor.adsdk.base.api.BaseAd p0, java.lang.Object p1, com.hihonor.adsdk.base.report.event.model.param.ReportContext p2, java.lang.Object p3, int p4) {
    }
    public DeeplinkSuccessEvent setDeeplink(java.lang.String p0) {
        return this;
    }
    public DeeplinkSuccessEvent setStatus(int p0) {
        return this;
    }
    public DeeplinkSuccessEvent addParam(java.lang.String p0, java.lang.String p1) {
        return this;
    }
    public void report() {
    }
}
