// Stand-in for the Honor ad SDK (not served): ReportAdBean, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.report.hianalytics.bean.entry;

public class ReportAdBean {
    public ReportAdBean() {
    }
    public void setAdId(java.lang.Object p0) {
    }
    public void setAdRequestId(java.lang.Object p0) {
    }
    public void setAdUnitId(java.lang.String p0) {
    }
}
