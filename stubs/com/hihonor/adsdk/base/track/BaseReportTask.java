// Stand-in for the Honor ad SDK (not served): BaseReportTask, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.track;

public class BaseReportTask {
    public BaseReportTask() {
    }
    public void failReport(com.hihonor.adsdk.base.dp.entity.AdTrack p0, int p1, java.lang.String p2) {
    }
    public java.lang.String getName() {
        return null;
    }
    public void report(com.hihonor.adsdk.base.dp.entity.AdTrack p0, com.hihonor.adsdk.base.api.TrackApi p1, com.hihonor.adsdk.base.bean.ResultCallback p2) {
    }
}
