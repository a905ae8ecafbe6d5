// Stand-in for the Honor ad SDK (not served): ReportBuilder, only the members its callers use: builds report contexts (reports
// are dropped, so nothing of the ad is kept in them).
package com.hihonor.adsdk.base.report.tracker.helper;

import com.hihonor.adsdk.base.report.tracker.event.BaseEvent;

public class ReportBuilder {
    public ReportBuilder() {
    }
    public static BaseEvent.ReportContext buildDefault() {
        return new BaseEvent.ReportContext();
    }
    public static BaseEvent.ReportContext buildFor(com.hihonor.adsdk.base.bean.BaseAdInfo p0) {
        return new BaseEvent.ReportContext();
    }
    public static ReportBuilder builder() {
        return new ReportBuilder();
    }
    public ReportBuilder setKey(java.lang.String p0) {
        return this;
    }
    public BaseEvent.ReportContext build() {
        return new BaseEvent.ReportContext();
    }
}
