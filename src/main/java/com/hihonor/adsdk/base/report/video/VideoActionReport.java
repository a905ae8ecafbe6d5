/*
 * Reports a user's playback action on a video ad as event type "4". It shares its event id with
 * the start and progress reports. One constructor reads the ad and a video report bean, and the
 * other copies prepared values from report info. The parent constructor has already put
 * ad_player_type before these keys are added.
 */
package com.hihonor.adsdk.base.report.video;

import androidx.annotation.NonNull;

import com.hihonor.adsdk.base.api.BaseAd;
import com.hihonor.adsdk.base.bean.VideoReportBean;
import com.hihonor.adsdk.base.info.ConfigFormatter;
import com.hihonor.adsdk.base.report.analytics.event.AdReportInfo;
import com.hihonor.adsdk.base.report.analytics.event.context.ReportContext;

/**
 * 视频播放行为上报
 */
public class VideoActionReport extends VideoReport {
    
    /**
     * 用户行为上报
     */
    public VideoActionReport(@NonNull BaseAd ad, VideoReportBean videoReport,
            String reportName, @NonNull ReportContext context) {
        super(reportName, context, videoReport);
        // item_pos is the ad's sequence number, turned into a string.
        params.put("item_pos", String.valueOf(ad.getSequence()));
        params.put("msg", ConfigFormatter.formatVideoMsg(videoReport));
        // The type value separates this report from the start report ("1") and the progress report
        // ("3"), since all three share one event id.
        params.put("type", String.valueOf(4));
        params.put("player_source", String.valueOf(videoReport.getPlayerSource()));
        params.put("play_action", String.valueOf(videoReport.getPlayAction()));
    }
    
    /**
     * 用户行为上报
     */
    public VideoActionReport(@NonNull AdReportInfo eventInfo, String reportName,
            @NonNull ReportContext context) {
        // Takes the path without a bean, so the parent records the default player type.
        super(reportName, context);
        // The info getters are stored directly, and no play_action key is put on this path.
        params.put("item_pos", eventInfo.getItemPos());
        params.put("msg", eventInfo.getMessage());
        params.put("type", String.valueOf(4));
        params.put("player_source", eventInfo.getPlayerSource());
    }
    
    @Override
    public String getEventId() {
        return "8817000047";
    }
    
    @Override
    public int getReportLevel() {
        return 0;
    }
    
    @Override
    public int getReportPriority() {
        return 1;
    }
    
}
