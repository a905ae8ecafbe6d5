// Stand-in for the Honor ad SDK (not served): ReportBuilder, only the members its callers use: builds a report context (the request id is not kept: reports are dropped).
package com.hihonor.adsdk.base.track.report.builder;

import com.hihonor.adsdk.base.track.report.event.context.ReportContext;

public class ReportBuilder {
    public ReportBuilder() {
    }
    public static ReportBuilder create() {
        return new ReportBuilder();
    }
    public ReportBuilder requestId(java.lang.String p0) {
        return this;
    }
    public ReportContext build() {
        return new ReportContext();
    }
}
