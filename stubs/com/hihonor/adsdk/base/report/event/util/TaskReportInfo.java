// Stand-in for the Honor ad SDK (not served): TaskReportInfo, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.report.event.util;

public class TaskReportInfo {
    public TaskReportInfo() {
    }
    public static com.hihonor.adsdk.base.report.event.model.ReportBase of(com.hihonor.adsdk.base.download.DownloadTask p0) {
        return null;
    }
}
