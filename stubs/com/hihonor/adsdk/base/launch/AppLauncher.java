// Stand-in for the Honor ad SDK (not served): AppLauncher, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.launch;

public class AppLauncher {
    public AppLauncher() {
    }
    public static com.hihonor.adsdk.base.report.event.model.ReportBase of(com.hihonor.adsdk.base.download.DownloadTask p0) {
        return null;
    }
}
