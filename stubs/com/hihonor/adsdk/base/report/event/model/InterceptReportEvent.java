// Stand-in for the Honor ad SDK (not served): InterceptReportEvent, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.report.event.model;

public class InterceptReportEvent extends com.hihonor.adsdk.base.report.event.model.ReportBase {
    public InterceptReportEvent() {
    }
    public InterceptReportEvent(java.lang.Object p0, java.lang.Object p1, int p2, java.lang.String p3, int p4, int p5, java.lang.Object p6, com.hihonor.adsdk.base.report.event.model.context.ReportContext p7) {
    }
}
