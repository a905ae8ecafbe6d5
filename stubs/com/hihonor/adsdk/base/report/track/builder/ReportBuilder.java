// Stand-in for the Honor ad SDK (not served): ReportBuilder, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.report.track.builder;

public class ReportBuilder {
    public ReportBuilder() {
    }
    public static com.hihonor.adsdk.base.report.track.builder.ReportBuilder create() {
        return null;
    }
    public com.hihonor.adsdk.base.report.track.builder.ReportBuilder setAdUnitId(java.lang.String p0) {
        return null;
    }
    public java.lang.Object build() {
        return null;
    }
}
