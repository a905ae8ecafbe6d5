/*
 * Sends a quick-app track's body as one request through the given TrackApi and hands the outcome
 * to the base class. The asynchronous success and failure callbacks go to onReportSuccess and
 * onReportFailure. An exception thrown before the request is enqueued is recorded with code 100002
 * and finished at once.
 */
package com.hihonor.adsdk.base.track.quickapp;

import com.hihonor.adsdk.base.api.TrackApi;
import com.hihonor.adsdk.base.bean.ResultCallback;
import com.hihonor.adsdk.base.dp.entity.AdTrack;
import com.hihonor.adsdk.base.net.ApiResult;
import com.hihonor.adsdk.base.net.ResponseCallback;
import com.hihonor.adsdk.base.net.request.RequestBuilder;
import com.hihonor.adsdk.base.track.BaseReportTask;
import com.hihonor.adsdk.common.log.Logger;

import unnamed.MiscUtils;

public class QuickAppReportTask extends BaseReportTask {
    @Override
    public String getName() {
        return "QuickAppAddReport";
    }

    @Override
    public void report(final AdTrack track, TrackApi channel, final ResultCallback<AdTrack> callback) {
        try {
            Logger.debug(getName(), "reportUrl, QuickAppAddReport");
            channel.request(RequestBuilder.build(track.getBody()))
                    .enqueue(new ResponseCallback<String>() {
                        @Override
                        public void onSuccess(ApiResult<String> apiResult) {
                            // A completed call is not a successful report: apiResult.isSuccess()
                            // and the server's error code and message are passed on for the base
                            // class to judge.
                            onReportSuccess(track, apiResult.isSuccess(), apiResult.errorCode, apiResult.errorMessage, callback);
                        }

                        @Override
                        public void onFailure(String errorCode, Throwable throwable) {
                            onReportFailure(track, errorCode, throwable.getMessage(), callback);
                        }

                    });
        } catch (Exception e) {
            Logger.warn(getName(),
                    MiscUtils.appendErrorMessage(e, new StringBuilder("reportTrackerUrl#start report track url error ")));
            // Errors thrown before the request is enqueued never reach the response callbacks, so
            // finish is called here with the same callback.
            failReport(track, 100002, "report before fail. " + e.getMessage());
            finish(track, callback);
        }
    }
}
