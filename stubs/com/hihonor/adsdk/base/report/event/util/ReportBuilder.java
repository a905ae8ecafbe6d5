// Stand-in for the Honor ad SDK (not served): ReportBuilder, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.report.event.util;

public class ReportBuilder {
    public ReportBuilder() {
    }
    public static com.hihonor.adsdk.base.report.event.model.context.ReportContext build(com.hihonor.adsdk.base.download.DownloadTask p0) {
        return null;
    }
}
