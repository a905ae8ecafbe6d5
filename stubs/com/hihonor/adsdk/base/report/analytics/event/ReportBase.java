// Stand-in for the Honor ad SDK (not served): ReportBase, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.report.analytics.event;

public class ReportBase {
    public final java.util.Map<java.lang.String, java.lang.String> params = new java.util.LinkedHashMap<>();
    public ReportBase() {
    }
    public ReportBase(java.lang.String p0, com.hihonor.adsdk.base.report.analytics.event.context.ReportContext p1) {
    }
    public com.hihonor.adsdk.base.report.analytics.event.ReportBase putParam(java.lang.String p0, java.lang.String p1) {
        params.put(p0, p1);
        return this;
    }
    /** Reports are dropped: the stand-in sends nothing. */
    public void send() {
    }
    public java.lang.String getCategoryId() {
        return null;
    }
    public int getReportLevel() {
        return 0;
    }
    public boolean isCacheable() {
        return false;
    }
    public int getReportPriority() {
        return 0;
    }
    public java.lang.String getEventId() {
        return null;
    }
}
