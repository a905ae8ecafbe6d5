// Stand-in for the Honor ad SDK (not served): ReportBase, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.report.event.model;

public class ReportBase {
    public ReportBase() {
    }
    public com.hihonor.adsdk.base.report.event.model.ReportBase putParam(java.lang.String p0, java.lang.String p1) {
        return null;
    }
    public void report() {
    }
    public void setAutoOpen(boolean p0) {
    }
}
