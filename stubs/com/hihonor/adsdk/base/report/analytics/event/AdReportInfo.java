// Stand-in for the Honor ad SDK (not served): AdReportInfo, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.report.analytics.event;

public class AdReportInfo {
    public AdReportInfo() {
    }
    public int getLoadType() {
        return 0;
    }
    public java.lang.String getItemPos() {
        return null;
    }
    public java.lang.String getMessage() {
        return null;
    }
    public java.lang.String getPlayerSource() {
        return null;
    }
}
