/*
 * Reports the start of video playback as event type "1". Besides the fields shared with the other
 * video reports, it records the prepare time from the bean and the total time since a start mark
 * recorded in VideoTimeRecord. The report-info constructor skips both timings and records only the
 * common keys.
 */
package com.hihonor.adsdk.base.report.video;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.hihonor.adsdk.base.api.BaseAd;
import com.hihonor.adsdk.base.bean.VideoReportBean;
import com.hihonor.adsdk.base.info.ConfigFormatter;
import com.hihonor.adsdk.base.report.analytics.event.AdReportInfo;
import com.hihonor.adsdk.base.report.analytics.event.context.ReportContext;
import com.hihonor.adsdk.common.video.VideoTimeRecord;

/**
 * 视频播放开始上报
 */
public class VideoStartReport extends VideoReport {
    
    /**
     * 播放开始上报
     */
    public VideoStartReport(@NonNull BaseAd ad, VideoReportBean videoReport,
            String reportName, @NonNull ReportContext context) {
        super(reportName, context, videoReport);
        params.put("item_pos", String.valueOf(ad.getSequence()));
        params.put("msg", ConfigFormatter.formatVideoMsg(videoReport));
        params.put("type", String.valueOf(1));
        params.put("player_source", String.valueOf(videoReport.getPlayerSource()));
        params.put("play_action", String.valueOf(videoReport.getPlayAction()));
        // prepare_time is copied from the bean's own start duration, not measured here.
        params.put("prepare_time", String.valueOf(videoReport.getVideoStarDuration()));
        // SystemClock.elapsedRealtime is milliseconds since boot, so the result is correct only if
        // VideoTimeRecord.startTime was taken from the same clock; for example, a start of 10000
        // and a current time of 10750 give "750".
        params.put("total_start_time",
                String.valueOf(SystemClock.elapsedRealtime() - VideoTimeRecord.startTime));
    }
    
    /**
     * 播放开始上报
     */
    public VideoStartReport(@NonNull AdReportInfo eventInfo, String reportName,
            @NonNull ReportContext context) {
        // No bean is given here, so the parent records the default player type, and neither timing
        // key is put.
        super(reportName, context);
        params.put("item_pos", eventInfo.getItemPos());
        params.put("msg", eventInfo.getMessage());
        params.put("type", String.valueOf(1));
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
