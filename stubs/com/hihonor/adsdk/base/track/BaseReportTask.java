// Stand-in for the Honor ad SDK (not served): BaseReportTask, only the members its callers use: the base of the track report
// tasks; a result ends the task and is handed to its callback (nothing is stored: the SDK's track database is not here).
package com.hihonor.adsdk.base.track;

import com.hihonor.adsdk.base.bean.ResultCallback;
import com.hihonor.adsdk.base.dp.entity.AdTrack;
import com.hihonor.adsdk.common.log.Logger;

public class BaseReportTask {
    public BaseReportTask() {
    }
    public void failReport(AdTrack p0, int p1, java.lang.String p2) {
        Logger.info(getName(), "report failed, code " + p1 + ": " + p2);
    }
    public java.lang.String getName() {
        return "BaseReportTask";
    }
    public void report(AdTrack p0, com.hihonor.adsdk.base.api.TrackApi p1, ResultCallback<AdTrack> p2) {
    }
    public void onReportSuccess(AdTrack track, boolean success, java.lang.String code, java.lang.String message,
            ResultCallback<AdTrack> callback) {
        if (!success) {
            Logger.info(getName(), "report answered " + code + ": " + message);
        }
        finish(track, callback);
    }
    public void onReportFailure(AdTrack track, java.lang.String code, java.lang.String message,
            ResultCallback<AdTrack> callback) {
        Logger.info(getName(), "report failed " + code + ": " + message);
        finish(track, callback);
    }
    public void finish(AdTrack track, ResultCallback<AdTrack> callback) {
        if (callback != null) {
            callback.onResult(track);
        }
    }
}
