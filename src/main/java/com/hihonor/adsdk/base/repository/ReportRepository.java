/*
 * Reports the outcome of adding a quick app and checks the reporting environment first.
 * quickAppAdd checks, in order, that a context exists, that the host package is the quick engine
 * and that a CP package name is given; each failed check sends one QuickAppAddReport with its own
 * error code and stops. Once the environment passes, a JSON event with the raw inputs is always
 * sent, and with a valid package name a result report and an EventInfo record follow. All reports
 * go through the single instance from the nested holder class.
 */
package com.hihonor.adsdk.base.repository;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hihonor.adsdk.base.HnAds;
import com.hihonor.adsdk.base.bean.EventInfo;
import com.hihonor.adsdk.base.init.oaid.OaidProvider;
import com.hihonor.adsdk.base.track.report.event.QuickAppAddReport;
import com.hihonor.adsdk.base.track.report.event.ReportJsonEvent;
import com.hihonor.adsdk.base.track.skip.EventInfoReporter;
import com.hihonor.adsdk.common.log.Logger;

import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CommonUtils;

public class ReportRepository {

    private static final String TAG = "ReportRepository";

    private static final String QUICK_ENGINE = "com.hihonor.quickengine";

    /**
     * Event type stored on the EventInfo record when the add succeeded; the failure type below is
     * used for every non-zero result code.
     */
    private static final int NTYPE_SUCCESS = 50;

    private static final int NTYPE_FAILURE = 51;

    private ReportRepository() {
    }

    public static ReportRepository getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The order of checks decides which report is sent: context (30156), then host package
     * (30157), then the JSON event, then the package name (30158), then the result reports.
     */
    public void quickAppAdd(int quickAddResultCode, @NonNull String cpPkgName,
            String channelInfo, String extraJson) {
        Logger.info(TAG, "quickAppAdd...");
        Context context = HnAds.get().getContext();
        // Without a context the host package cannot be checked, so only the environment error is
        // reported.
        if (context == null) {
            Logger.info(TAG, "quickAppAdd, context is null");
            reportHaEvent(quickAddResultCode, cpPkgName, channelInfo, extraJson, 30156,
                    "quick app add env error context is null");
            return;
        }
        String packageName = context.getPackageName();
        Logger.info(TAG, "quickAppAdd, packageName: " + packageName);
        // Reporting proceeds only when the SDK runs inside the quick engine package; any other
        // host stops with code 30157.
        if (!TextUtils.equals(QUICK_ENGINE, packageName)) {
            reportHaEvent(quickAddResultCode, cpPkgName, channelInfo, extraJson, 30157,
                    "quick app add env error package name is not quick engine");
            return;
        }
        // Sent before the package name check, so an empty cpPkgName still produces this JSON event
        // followed by the 30158 report.
        reportQuickAppAddJson(quickAddResultCode, cpPkgName, channelInfo, extraJson);
        Logger.info(TAG, "quickAppAdd, resultCode is success: " + (quickAddResultCode == 0)
                + ", cpPkgName: " + cpPkgName);
        if (TextUtils.isEmpty(cpPkgName)) {
            Logger.info(TAG, "quickAppAdd, cpPkgName isEmpty");
            reportHaEvent(quickAddResultCode, cpPkgName, channelInfo, extraJson, 30158,
                    "quick app add param error cp pkg name is empty");
            return;
        }
        Logger.debug(TAG, "quickAppAdd, channelInfo: " + channelInfo + ", extraJson: " + extraJson);
        reportQuickAppAddEvent(quickAddResultCode, cpPkgName, channelInfo, extraJson);
    }

    /**
     * Wraps all inputs together with an error code and message in one QuickAppAddReport and sends
     * it; used for both environment errors and the final result.
     */
    private void reportHaEvent(int quickAddResultCode, String cpPkgName,
            String channelInfo, String extraJson, int errorCode, String errorMsg) {
        Logger.debug(TAG, "reportHa() called with: quickAddResultCode = ["
                + quickAddResultCode + "], cpPkgName = ["
                + cpPkgName + "], channelInfo = ["
                + channelInfo + "], extraJson = ["
                + extraJson + "], errorCode = ["
                + errorCode + "], errorMsg = ["
                + errorMsg + "]");
        QuickAppAddReport quickAppAddReport = new QuickAppAddReport(quickAddResultCode, cpPkgName, channelInfo,
                extraJson, errorCode, errorMsg);
        quickAppAddReport.send();
    }

    private void reportQuickAppAddEvent(int quickAddResultCode, @NonNull String cpPkgName,
            String channelInfo, String extraJson) {
        Logger.info(TAG, "quickAppAddInternal...");
        String errorMsg;
        int nType;
        // A result code of 0 is reported with error code 0 and the success type 50. Any other
        // code, for example 7, is replaced by 30155 in both the result and error fields, so the
        // caller's original value is not kept in this report.
        if (quickAddResultCode == 0) {
            errorMsg = "quick app add success";
            nType = NTYPE_SUCCESS;
        } else {
            quickAddResultCode = 30155;
            errorMsg = "quick app add failed";
            nType = NTYPE_FAILURE;
        }
        reportHaEvent(quickAddResultCode, cpPkgName, channelInfo, extraJson,
                quickAddResultCode, errorMsg);
        // Builds a single event record tying the channel info and extra JSON to the device OAID,
        // the CP package and the current time, then reports it as a one-item list.
        EventInfo eventInfo = new EventInfo();
        eventInfo.setPpsChannelInfo(channelInfo);
        eventInfo.setExtraJson(extraJson);
        eventInfo.setNType(nType);
        eventInfo.setOaid(OaidProvider.getInstance().getOaid());
        eventInfo.setPkgName(cpPkgName);
        eventInfo.setTime(System.currentTimeMillis());
        new EventInfoReporter(Collections.singletonList(eventInfo)).report();
    }

    private void reportQuickAppAddJson(int quickAddResultCode, @NonNull String cpPkgName,
            String channelInfo, String extraJson) {
        JSONObject jsonObject = new JSONObject();
        // If a put fails, the warning is logged and the object is still sent with whatever fields
        // were added before the failure.
        try {
            jsonObject.put("quick_add_result_code", quickAddResultCode);
            jsonObject.put("cp_pkg_name", cpPkgName);
            jsonObject.put("channel_info", channelInfo);
            jsonObject.put("extra_json", extraJson);
        } catch (JSONException jsonException) {
            Logger.warn(TAG,
                    CommonUtils.appendJsonExceptionMessage(jsonException, new StringBuilder(
                            "quickAppAdd, JSONObject put parameter exception, JSONException: ")));
        }
        // Sent with event type 2 and the JSON text of the raw inputs, including the original
        // result code before any replacement.
        new ReportJsonEvent(2, jsonObject.toString()).send();
    }

    /**
     * Holder class whose loading on the first getInstance call creates the single
     * ReportRepository.
     */
    public static final class InstanceHolder {
        private static final ReportRepository INSTANCE = new ReportRepository();

        private InstanceHolder() {
        }

        public static ReportRepository getInstance() {
            return INSTANCE;
        }
    }
}
