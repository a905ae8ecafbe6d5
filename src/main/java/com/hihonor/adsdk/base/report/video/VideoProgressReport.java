/*
 * Reports video playback progress as event type "3". It adds buffering and connection timing,
 * taken from the video report bean, to the fields shared with the other video reports. The bean
 * constructor fills the full set of keys. The report-info constructor fills only item_pos, msg,
 * type and player_source, and its player type comes from the parent's default.
 */
package com.hihonor.adsdk.base.report.video;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hihonor.adsdk.base.api.BaseAd;
import com.hihonor.adsdk.base.bean.VideoReportBean;
import com.hihonor.adsdk.base.info.ConfigFormatter;
import com.hihonor.adsdk.base.report.analytics.event.AdReportInfo;
import com.hihonor.adsdk.base.report.analytics.event.context.ReportContext;

/**
 * 视频播放进度上报
 */
public class VideoProgressReport extends VideoReport {
    
    /**
     * 播放进度上报
     */
    public VideoProgressReport(@NonNull BaseAd ad, VideoReportBean videoReport,
            String reportName, @NonNull ReportContext context, float progress) {
        super(reportName, context, videoReport);
        params.put("item_pos", String.valueOf(ad.getSequence()));
        params.put("msg", ConfigFormatter.formatVideoMsg(videoReport));
        params.put("type", String.valueOf(3));
        params.put("player_source", String.valueOf(videoReport.getPlayerSource()));
        params.put("play_action", String.valueOf(videoReport.getPlayAction()));
        // A float progress is stored in Java float format, so 0.5f becomes "0.5".
        params.put("play_progress", String.valueOf(progress));
        params.put("buffer_times", String.valueOf(videoReport.getBufferTimes()));
        // The connection flag becomes "true" or "false".
        params.put("bc", String.valueOf(videoReport.isBuildConnection()));
        // The connect timeout and the first-header and first-body timestamps are stored exactly as
        // the bean holds them.
        params.put("ctout", String.valueOf(videoReport.getConnectTimeOut()));
        params.put("frhbt", String.valueOf(videoReport.getHeadFirstTs()));
        params.put("frbbt", String.valueOf(videoReport.getBodyFirstTs()));
        String refreshTrace = videoReport.getTrace();
        // TextUtils.isEmpty is true for both null and "", so ptrace is put only when a non-empty
        // trace exists.
        if (!TextUtils.isEmpty(refreshTrace)) {
            params.put("ptrace", refreshTrace);
        }
    }
    
    /**
     * 播放进度上报
     */
    public VideoProgressReport(@NonNull AdReportInfo eventInfo, String reportName,
            @NonNull ReportContext context) {
        // Uses the parent constructor without a bean, so ad_player_type is the default.
        super(reportName, context);
        params.put("item_pos", eventInfo.getItemPos());
        params.put("msg", eventInfo.getMessage());
        params.put("type", String.valueOf(3));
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
