/*
 * Fetches SDK configuration from the server and reports each stage of that request. requestConfig
 * builds a request body from app and media info, sends a request-stage report, then posts
 * asynchronously; the anonymous callback either delivers the parsed ConfigResp or routes every
 * failure path through one handler. The request, response and error reports share one
 * ReportContext keyed by a per-call request id. The single instance is held by a nested holder
 * class.
 */
package com.hihonor.adsdk.base.repository;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.adsdk.base.callback.ResultCallback2;
import com.hihonor.adsdk.base.info.AppInfoUtil;
import com.hihonor.adsdk.base.info.ConfigFormatter;
import com.hihonor.adsdk.base.track.report.event.context.ReportContext;
import com.hihonor.adsdk.base.track.report.builder.ReportBuilder;
import com.hihonor.adsdk.base.net.ApiResult;
import com.hihonor.adsdk.base.net.NetManager;
import com.hihonor.adsdk.base.net.NetRequest;
import com.hihonor.adsdk.base.net.ResponseCallback2;
import com.hihonor.adsdk.base.net.request.BaseRequest;
import com.hihonor.adsdk.base.net.request.MediaData;
import com.hihonor.adsdk.base.net.request.RequestBuilder;
import com.hihonor.adsdk.base.net.resp.ConfigResp;
import com.hihonor.adsdk.base.report.stage.StageReport;
import com.hihonor.adsdk.common.log.Logger;

import java.util.UUID;

import unnamed.RequestBody;

public final class ApiRepository {

    private static final String TAG = "ApiRepository";

    public static ApiRepository getInstance() {
        return InstanceHolder.getInstance();
    }

    public void requestConfig(Context context, @NonNull ResultCallback2<ConfigResp> callback) {
        // A fresh id per call links the log line, the request report and the later response or
        // error report for the same attempt.
        final String requestId = UUID.randomUUID().toString();
        Logger.info(TAG, "requestConfig " + requestId);
        // The JSON is taken once from the built request and used for both the body and the
        // NetRequest, so the URL builder and the posted body see the same content.
        BaseRequest configRequest = buildConfigRequest(context);
        String json = configRequest.getJsonCache();
        final RequestBody requestBody = RequestBuilder.buildBody(json);
        final NetRequest netRequest = RequestBuilder.buildRequest(context,
            "/api/ad-media/v1/sdk/config", json, requestId);
        final ReportContext reportContext = ReportBuilder.create().requestId(requestId).build();
        // The request-stage report is sent before posting, so it is recorded even when the network
        // call then fails.
        StageReport.createRequestReport(reportContext, "", 1).send();
        NetManager.getInstance().getApiService().postConfig(netRequest.getUrl(), requestBody)
            .enqueue(new ResponseCallback2<ConfigResp>() {
                @Override
                public void onResult(ApiResult<ConfigResp> apiResult) {
                    // A null result is treated as failure code 30005 with no server request id,
                    // since there is nothing to read one from.
                    if (apiResult == null) {
                        handleFailure(String.valueOf(30005),
                            new Throwable("resp is null"), null);
                        return;
                    }
                    ConfigResp resp = apiResult.data;
                    // Success needs both the success flag and non-null data; a success flag with
                    // empty data still goes to handleFailure with the server's error code and
                    // message.
                    if (apiResult.isSuccess() && resp != null) {
                        // The caller is notified before the response report is built, so a slow or
                        // failing report does not delay delivery of the config.
                        callback.onSuccess(resp);
                        StageReport.createResponseReport(reportContext, "", 1)
                            .putParam("request_id", getFirstNonBlank(apiResult.requestId, resp.getRequestId()))
                            .putParam("msg", ConfigFormatter.format(resp)).send();
                    } else {
                        handleFailure(
                            apiResult.errorCode,
                            new Throwable(apiResult.errorMessage),
                            apiResult.requestId);
                    }
                }

                @Override
                public void onError(String errorCode, Throwable t) {
                    handleFailure(errorCode, t, null);
                }

                // Every failure path ends here: the caller's onFailure runs first, then the
                // message is logged and an error-stage report is sent carrying the server request
                // id, which is null for the network-error and null-result paths.
                private void handleFailure(String code, Throwable t, @Nullable String configRequestId) {
                    callback.onFailure(code, t);
                    StringBuilder sb = new StringBuilder();
                    sb.append("request config failed").append(" code:").append(code).append(", msg:");
                    // A null throwable is described as "unknown error" so the log and report
                    // message are never left without a reason.
                    sb.append(t != null ? t.toString() : "unknown error");
                    Logger.error(TAG, sb.toString());
                    StageReport.createErrorReport(reportContext, "", 1,
                        code, sb.toString()).putParam("request_id", configRequestId).send();
                }
            });
    }

    private static String firstNonBlank(String first, String fallback) {
        // Whitespace-only counts as blank: ("  ", "x") gives "x", ("a", "x") gives "a". The
        // fallback is returned as is, so two blank inputs can still yield null or blank.
        return (first == null || first.trim().isEmpty()) ? fallback : first;
    }

    /**
     * Public entry point for the same rule, used above when choosing which request id to report.
     */
    public static String getFirstNonBlank(String first, String fallback) {
        return firstNonBlank(first, fallback);
    }

    private static BaseRequest buildConfigRequest(Context context) {
        BaseRequest request = new BaseRequest();
        // Fills the common request fields from the current app info before the media section is
        // adjusted.
        RequestBuilder.fillRequest(request, context, AppInfoUtil.getAppInfo());
        MediaData media = request.getMediaData();
        // The media section may be absent after filling, so the package name is set only when it
        // exists.
        if (media != null) {
            media.setCpPackageName(AppInfoUtil.getPackageName());
        }
        return request;
    }

    /**
     * The instance is created when this holder class is first loaded, which happens on the first
     * getInstance call, giving lazy, thread-safe single-instance creation without locking.
     */
    public static final class InstanceHolder {
        private static final ApiRepository INSTANCE = new ApiRepository();

        private InstanceHolder() {
        }

        public static ApiRepository getInstance() {
            return INSTANCE;
        }
    }
}
