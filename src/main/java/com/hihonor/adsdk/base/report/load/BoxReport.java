/*
 * Builds the load report for an ad box by adding the box's style, background colour and
 * orientation to the load fields its parent records. One constructor works from an ad load bean,
 * and the other works from report info and records only the load type. Both constructors fill the
 * shared params map before the report leaves the constructor.
 */
package com.hihonor.adsdk.base.report.load;

import androidx.annotation.NonNull;

import com.hihonor.adsdk.base.bean.AdLoadBean;
import com.hihonor.adsdk.base.report.analytics.event.AdReportInfo;
import com.hihonor.adsdk.base.report.analytics.event.context.ReportContext;

/**
 * 广告盒子加载上报
 *
 */
public class BoxReport extends LoadReport {

    /**
     * 构造方法
     *
     * @param loadReport 加载信息
     * @param reportName 上报名称
     * @param context 上报上下文
     */
    public BoxReport(AdLoadBean loadReport, String reportName
            , @NonNull ReportContext context) {
        // The parent constructor runs first and has already put the load fields, or load_type "-1"
        // if the bean is null; the box keys are added to that same map.
        super(loadReport, reportName, context);
        // A null bean gives empty strings here, not the "-1" the parent uses for load_type.
        params.put("box_style", loadReport != null ? "" + loadReport.getBoxStyle() : "");
        params.put("box_background_color", loadReport != null
                ? "" + loadReport.getBoxBackgroundColor() : "");
        params.put("box_orientation", loadReport != null ? "" + loadReport.getBoxOrientation() : "");
    }

    @Override
    public String getEventId() {
        return "8817000001";
    }

    @Override
    public int getReportLevel() {
        return 0;
    }

    @Override
    public int getReportPriority() {
        return 1;
    }

    /**
     * 构造方法
     *
     * @param bxboxExseeConfig 上报信息
     * @param reportName 上报名称
     * @param context 上报上下文
     */
    public BoxReport(AdReportInfo bxboxExseeConfig, String reportName,
            @NonNull ReportContext context) {
        // The two-argument parent constructor puts no load fields, so load_type is the only load
        // key, and it is an empty string when the info is null.
        super(reportName, context);
        params.put("load_type", bxboxExseeConfig != null ? "" + bxboxExseeConfig.getLoadType() : "");
    }

}
