/*
 * Process-wide singleton that rate-limits new downloads. intercept first skips tasks whose status
 * is not -1. Under the shared DownloadRecord's lock it asks whether the limit is reached and, if
 * not, records the download in the same step. When the limit is hit, it reports an intercept event
 * carrying the current window and threshold, then opens the market detail page for the ad through
 * PromotionManager.
 */
package com.hihonor.adsdk.base.download.intercept;

import androidx.annotation.NonNull;

import com.hihonor.adsdk.base.api.BaseAd;
import com.hihonor.adsdk.base.download.DownloadTask;
import com.hihonor.adsdk.base.promotion.PromotionManager;
import com.hihonor.adsdk.base.report.event.model.InterceptReportEvent;
import com.hihonor.adsdk.base.report.event.model.ReportBase;
import com.hihonor.adsdk.base.report.event.model.context.ReportContext;
import com.hihonor.adsdk.base.report.event.util.ReportBuilder;
import com.hihonor.adsdk.base.report.event.util.TaskReportInfo;
import com.hihonor.adsdk.common.log.Logger;

import unnamed.CommonUtils;

public class DownloadInterceptor {
    private static final String TAG = "AdsDownloadIntercept";
    /**
     * Passed as the source-type argument of every intercept event.
     */
    private static final int SOURCE_TYPE = 3;
    private static volatile DownloadInterceptor instance;
    /**
     * Same singleton the rest of the SDK gets from DownloadRecord.getInstance. Its monitor guards
     * the check-then-record step.
     */
    private final DownloadRecord downloadRecord = DownloadRecord.getInstance();

    private DownloadInterceptor() {
    }

    /**
     * Any failure is caught and logged, so reporting can never stop intercept from returning true.
     */
    private void reportIntercept(@NonNull DownloadTask downloadTask, int slotId) {
        try {
            ReportContext reportContext = ReportBuilder.build(downloadTask);

            // The event carries both the task's own slot id and the slotId argument, plus the task
            // id and the context built from the task.
            ReportBase interceptReportEvent = new InterceptReportEvent(TaskReportInfo.of(downloadTask), downloadTask.getSlotId(), 30219, "download intercepted by frequency limit", SOURCE_TYPE, slotId, downloadTask.getTaskId(), reportContext);

            DownloadLimitConfig downloadLimitConfig = downloadRecord.getConfig();
            // This runs outside the record's lock, so the config may have been set to null
            // meanwhile. Window and threshold params are added only when a config is present.
            if (downloadLimitConfig != null) {
                interceptReportEvent.putParam("time_window_sec", String.valueOf(downloadLimitConfig.getValiditySeconds()));
                interceptReportEvent.putParam("threshold", String.valueOf(downloadLimitConfig.getMaxCount()));
            }

            interceptReportEvent.report();
            Logger.info(TAG, "Intercept event reported");
        } catch (Throwable th) {
            Logger.error(TAG, CommonUtils.appendThrowableMessage(new StringBuilder("Report intercept event failed: "), th));
        }
    }

    /**
     * Passing null disables interception, since DownloadRecord.setConfig then clears its config.
     */
    public void setDownloadLimitConfig(DownloadLimitConfig downloadLimitConfig) {
        this.downloadRecord.setConfig(downloadLimitConfig);
    }

    public boolean intercept(BaseAd baseAd, @NonNull DownloadTask downloadTask, int slotId) {
        // Only tasks whose status is -1 are checked and counted. Any other status returns false
        // without touching the record.
        if (downloadTask.getStatus() != -1) {
            return false;
        }

        boolean shouldIntercept;
        // Checking and recording under one lock stops two concurrent calls from both passing when
        // only one slot is left in the window.
        synchronized (this.downloadRecord) {
            shouldIntercept = this.downloadRecord.shouldIntercept();
            if (!shouldIntercept) {
                this.downloadRecord.recordDownload();
            }
        }

        if (shouldIntercept) {
            Logger.info(TAG, "Download intercepted");
            reportIntercept(downloadTask, slotId);
            jumpToMarketDetail(baseAd);
            return true;
        } else {
            return false;
        }
    }

    /**
     * A null ad only logs a warning. Errors from PromotionManager are logged and swallowed, so the
     * caller still treats the download as intercepted.
     */
    private void jumpToMarketDetail(BaseAd baseAd) {
        if (baseAd == null) {
            Logger.warn(TAG, "BaseAd is null, skip jump to market detail");
            return;
        }
        try {
            PromotionManager.of(baseAd).setPromotionType(3).setPromotionPurpose(10000).start();
            Logger.info(TAG, "Jump to market detail page via PromotionManager");
        } catch (Throwable th) {
            Logger.error(TAG, CommonUtils.appendThrowableMessage(new StringBuilder("Jump to market detail failed: "), th));
        }
    }

    /**
     * Double-checked locking on the volatile field creates at most one instance.
     */
    public static DownloadInterceptor getInstance() {
        if (instance == null) {
            synchronized (DownloadInterceptor.class) {
                if (instance == null) {
                    instance = new DownloadInterceptor();
                }
            }
        }
        return instance;
    }
}
