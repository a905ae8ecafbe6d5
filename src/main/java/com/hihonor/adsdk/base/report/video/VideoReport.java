/*
 * Base class for video ad reports: it makes sure ad_player_type is present in every video report.
 * The value is the bean's player type when a bean is given, and otherwise the default player type.
 * Subclasses add their own keys after this constructor returns.
 */
package com.hihonor.adsdk.base.report.video;

import androidx.annotation.NonNull;

import com.hihonor.adsdk.base.bean.VideoReportBean;
import com.hihonor.adsdk.base.report.analytics.event.ReportBase;
import com.hihonor.adsdk.base.report.analytics.event.context.ReportContext;
import com.hihonor.adsdk.common.video.player.VideoPlayerTypes;

public abstract class VideoReport extends ReportBase {

    /**
     * VideoReport
     *
     * @param reportName 上报名称
     * @param context 上报上下文
     * @param videoReport 上报bean
     */
    public VideoReport(String reportName, @NonNull ReportContext context, VideoReportBean videoReport) {
        super(reportName, context);
        // A null bean falls back to the default player type, so the key is still set.
        if (videoReport != null) {
            putParam("ad_player_type", String.valueOf(videoReport.getPlayerType()));
        } else {
            putParam("ad_player_type", String.valueOf(VideoPlayerTypes
                    .getDefaultPlayerType()));
        }
    }

    /**
     * constructor
     *
     * @param reportName reportName
     * @param context context
     */
    public VideoReport(String reportName, @NonNull ReportContext context) {
        super(reportName, context);
        // Records the default player type, the same value the other constructor uses for a null
        // bean.
        putParam("ad_player_type", String.valueOf(VideoPlayerTypes.getDefaultPlayerType()));
    }
}
