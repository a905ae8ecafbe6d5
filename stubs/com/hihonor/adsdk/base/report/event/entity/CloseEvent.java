// Stand-in for the Honor ad SDK (not served): CloseEvent, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.report.event.entity;

public class CloseEvent {
    public CloseEvent() {
    }
    public CloseEvent(com.hihonor.adsdk.base.api.BaseAdImpl p0, java.lang.Object p1, com.hihonor.adsdk.base.report.event.entity.context.ReportContext p2, java.lang.String p3, java.lang.String p4) {
    }
    public com.hihonor.adsdk.base.report.event.entity.CloseEvent addParam(java.lang.String p0, java.lang.String p1) {
        return null;
    }
    public void report() {
    }
}
