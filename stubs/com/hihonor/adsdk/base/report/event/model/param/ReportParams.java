// Stand-in for the Honor ad SDK (not served): ReportParams, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.report.event.model.param;

public class ReportParams {
    public ReportParams() {
    }
    public void setType(java.lang.String p0) {
    }
    public void setSequence(java.lang.String p0) {
    }
    public void setDeeplink(java.lang.String p0) {
    }
}
