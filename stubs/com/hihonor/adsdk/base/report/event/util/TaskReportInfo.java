// Stand-in for the Honor ad SDK (not served): TaskReportInfo, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.report.event.util;

public class TaskReportInfo {
    public TaskReportInfo() {
    }
    public static java.lang.Object of(com.hihonor.adsdk.base.download.DownloadTask p0) {
        return null;
    }
}
