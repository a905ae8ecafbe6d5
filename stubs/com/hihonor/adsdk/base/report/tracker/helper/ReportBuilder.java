// Stand-in for the Honor ad SDK (not served): ReportBuilder, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.report.tracker.helper;

public class ReportBuilder {
    public ReportBuilder() {
    }
    public static com.hihonor.adsdk.base.report.tracker.event.BaseEvent.ReportContext buildDefault() {
        return null;
    }
    public static com.hihonor.adsdk.base.report.tracker.event.BaseEvent.ReportContext buildFor(com.hihonor.adsdk.base.bean.BaseAdInfo p0) {
        return null;
    }
    public static com.hihonor.adsdk.base.report.tracker.event.BaseEvent.ReportContext builder() {
        return null;
    }
}
