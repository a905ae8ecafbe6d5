// Stand-in for the Honor ad SDK (not served): ReportBuilder, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.report.event.builder;

public class ReportBuilder {
    public ReportBuilder() {
    }
    public static com.hihonor.adsdk.base.report.event.entity.context.ReportContext build(com.hihonor.adsdk.base.api.BaseAdImpl p0) {
        return null;
    }
    public static com.hihonor.adsdk.base.report.event.model.param.ReportContext createContext(java.lang.Object p0) {
        return null;
    }
    public static com.hihonor.adsdk.base.report.event.model.param.ReportContext createContext(com.hihonor.adsdk.base.api.BaseAd p0) {
        return null;
    }
    public static java.lang.Object getBaseEventBean(com.hihonor.adsdk.base.api.BaseAd p0) {
        return null;
    }
    public static java.lang.Object buildEventBean(com.hihonor.adsdk.base.api.BaseAd p0) {
        return null;
    }
}
