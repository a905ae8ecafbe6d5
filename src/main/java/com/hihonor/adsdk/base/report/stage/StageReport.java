/*
 * Records the request flow stage by stage: request sent, response received, or request failed,
 * each tagged with whether the primary or backup URL was used. Callers use the static factories,
 * and each one builds a report and fills its stage and URL-type keys through putParam. Every stage
 * shares one event id, so the stage key is what separates them. The report returns level 1 and
 * priority 1 and opts out of caching.
 */
package com.hihonor.adsdk.base.report.stage;

import androidx.annotation.NonNull;

import com.hihonor.adsdk.base.report.analytics.event.ReportBase;
import com.hihonor.adsdk.base.report.analytics.event.context.ReportContext;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 流程阶段上报
 */
public class StageReport extends ReportBase {

    /**
     * 上报阶段类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StageType {

        /**
         * 请求阶段
         */
        int STAGE_REQUEST = 0;
        /**
         * 响应阶段
         */
        int STAGE_RESPONSE = 1;
        /**
         * 错误阶段
         */
        int STAGE_ERROR = 2;
    }

    /**
     * 请求URL类型
     */
    public @interface UrlType {

        /**
         * 主地址
         */
        int URL_TYPE_PRIMARY = 0;

        /**
         * 备用地址
         */
        int URL_TYPE_SECONDARY = 1;
    }

    /**
     * 实例化流程阶段上报
     *
     * @param reportName 上报名称
     * @param context    上报上下文
     */
    public StageReport(String reportName, @NonNull ReportContext context) {
        // Adds no parameters, so a report built directly through this constructor has no stage or
        // url_type; the factories below fill them in.
        super(reportName, context);
    }

    /**
     * 流程节点-开始请求
     *
     * @param context    上报上下文
     * @param reportName 上报名称
     * @param urlType    请求类型，0 主地址，1 备用地址
     */
    public static StageReport createRequestReport(@NonNull ReportContext context, String reportName,
            @StageReport.UrlType int urlType) {
        StageReport stageReport = new StageReport(reportName, context);
        // The stage is stored as its decimal string, so a request report carries stage "0".
        stageReport.putParam("stage", String.valueOf(StageType.STAGE_REQUEST));
        // urlType is not checked against the UrlType constants; any int is stored as given, for
        // example 1 becomes "1" for the backup URL.
        stageReport.putParam("url_type", String.valueOf(urlType));
        return stageReport;
    }

    /**
     * 流程节点-收到响应
     *
     * @param context    上报上下文
     * @param reportName 上报名称
     * @param urlType    请求类型，0 主地址，1 备用地址
     */
    public static StageReport createResponseReport(@NonNull ReportContext context, String reportName,
            @StageReport.UrlType int urlType) {
        StageReport stageReport = new StageReport(reportName, context);
        // A response report carries stage "1", and its keys otherwise match the request report's.
        stageReport.putParam("stage", String.valueOf(StageType.STAGE_RESPONSE));
        stageReport.putParam("url_type", String.valueOf(urlType));
        return stageReport;
    }

    /**
     * 流程节点-请求失败
     *
     * @param context    上报上下文
     * @param reportName 上报名称
     * @param urlType    请求类型，0 主地址，1 备用地址
     * @param errorCode 错误码
     * @param errorMsg 错误信息
     */
    public static StageReport createErrorReport(@NonNull ReportContext context, String reportName,
            @StageReport.UrlType int urlType, String errorCode, String errorMsg) {
        StageReport stageReport = new StageReport(reportName, context);
        // An error report carries stage "2".
        stageReport.putParam("stage", String.valueOf(StageType.STAGE_ERROR));
        stageReport.putParam("url_type", String.valueOf(urlType));
        // The error code and message are stored as given, with no conversion or default.
        stageReport.putParam("error_code", errorCode);
        stageReport.putParam("error_msg", errorMsg);
        return stageReport;
    }

    @Override
    public int getReportLevel() {
        // Returns level 1, where the load and video reports return 0.
        return 1;
    }

    @Override
    public boolean isCacheable() {
        // Turns caching off for stage reports.
        return false;
    }

    @Override
    public int getReportPriority() {
        return 1;
    }

    @Override
    public String getEventId() {
        // The same event id is used for all three stages.
        return "8817000075";
    }

}
