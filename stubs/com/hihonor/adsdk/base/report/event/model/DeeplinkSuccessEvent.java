// Stand-in for the Honor ad SDK (not served): DeeplinkSuccessEvent, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.report.event.model;

public class DeeplinkSuccessEvent {
    public DeeplinkSuccessEvent() {
    }
    public DeeplinkSuccessEvent(com.hihonor.adsdk.base.api.BaseAd p0, java.lang.Object p1, com.hihonor.adsdk.base.report.event.model.param.ReportContext p2, java.lang.Object p3, int p4) {
    }
    public void setDeeplink(java.lang.String p0) {
    }
}
