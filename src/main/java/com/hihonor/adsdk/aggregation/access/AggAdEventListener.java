/*
 * Connects callbacks from an aggregated express ad to the SDK's own tracking and event reporting.
 * The constructor wraps the ad info in a BaseAdImpl and binds a new AdViewTracker to it, so
 * clicks, exposures and skips are all recorded against one ad instance. Each callback first goes
 * to the superclass proxy. Click, impression and skip callbacks then fetch the matching parameter
 * object from the express ad and forward it to the tracker or to skip tracks and a close event.
 * When that object is null, only the superclass hears the callback.
 */
package com.hihonor.adsdk.aggregation.access;

import androidx.annotation.NonNull;

import com.hihonor.adsdk.base.agg.api.AggAdBaseExpressAd;
import com.hihonor.adsdk.base.agg.api.AggAdClickParam;
import com.hihonor.adsdk.base.agg.api.AggAdExposeParam;
import com.hihonor.adsdk.base.agg.api.AggAdSkipParam;
import com.hihonor.adsdk.base.api.BaseAdImpl;
import com.hihonor.adsdk.base.bean.BaseAdInfo;
import com.hihonor.adsdk.base.report.event.entity.CloseEvent;
import com.hihonor.adsdk.base.report.event.entity.context.ReportContext;
import com.hihonor.adsdk.base.track.skip.SkipPicTrack;
import com.hihonor.adsdk.base.report.track.skip.SkipTrack;
import com.hihonor.adsdk.common.log.Logger;

public class AggAdEventListener extends com.hihonor.adsdk.base.callback.AdListenerProxy {

    private static final String TAG = "AggAdListener";

    @androidx.annotation.NonNull
    private final BaseAdImpl adImpl;

    private final AggAdBaseExpressAd expressAd;

    private final com.hihonor.adsdk.base.widget.base.AdViewTracker tracker;

    public AggAdEventListener(@NonNull BaseAdInfo adInfo, @NonNull AggAdBaseExpressAd expressAd) {
        super(null);
        this.expressAd = expressAd;
        adImpl = new BaseAdImpl(adInfo);
        tracker = new com.hihonor.adsdk.base.widget.base.AdViewTracker();
        // Binding here means onAdClicked and onAdImpression can use the tracker without further
        // setup.
        tracker.bindAd(adImpl);

    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        // The view size is set on the tracker before onClick so that the click is recorded with
        // the dimensions of the view that was touched.
        AggAdClickParam param = expressAd.getClickParam();
        if (param != null) {
            tracker.setViewWidth(param.viewWidth);
            tracker.setViewHeight(param.viewHeight);
            tracker.onClick(param.downTouchPoint,param.upTouchPoint,
                    param.clickViewType,param.upPressure,
                    param.downPressure,0,param.actionType,
                    false);
        }
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        AggAdExposeParam param = expressAd.getExposeParam();
        if (param != null) {
            // The express ad supplies the exposed target and its visible percentage; without an
            // expose param no exposure is recorded.
            tracker.onExpose(param.target,param.showPercent);
        }
    }

    @Override
    public void onAdImpressionFailed(int code, String msg) {
        super.onAdImpressionFailed(code, msg);
    }

    @Override
    public void onAdSkip(int type) {
        super.onAdSkip(type);
        BaseAdImpl baseAdImpl = adImpl;
        AggAdSkipParam skipParam = expressAd.getSkipParam();
        // A skip without parameters is logged as an error and produces neither a skip track nor a
        // close event.
        if(skipParam == null){
            Logger.error(TAG, "onAdSkip, skipParam is null.");
            return;
        }
        boolean isClick = skipParam.isClick;
        int time = skipParam.time;
        String remark = "jumpOverClose and isClick " + isClick
                + ", Duration of playback " + time;
        // Without track URLs the method returns before any track or close event is sent, and the
        // remark built above is discarded.
        if (baseAdImpl.getTrackUrl() == null) {
            return;
        }

        ReportContext context = com.hihonor.adsdk.base.report.event.builder.ReportBuilder.build(baseAdImpl);
        // Defaults to 2 for a skip that was not clicked and becomes 1 for a clicked skip. For
        // example, isClick true with time 5 sends a SkipPicTrack with the touch coordinates, then
        // a close event with closed_action "1" and remark "jumpOverClose and isClick true,
        // Duration of playback 5".
        int closedAction = 2;

        if (isClick) {
            closedAction = 1;
            new SkipPicTrack(time,
                    skipParam.downTouchPoint.x,
                    skipParam.downTouchPoint.y,
                    skipParam.upTouchPoint.x,
                    skipParam.upTouchPoint.y,
                    skipParam.upPressure,
                    skipParam.downPressure)
                    .send(baseAdImpl, baseAdImpl.getTrackUrl().getCommons());
        } else {
            new SkipTrack(time)
                    .send(baseAdImpl, baseAdImpl.getTrackUrl().getCommons());
        }

        // Sent after the skip track in both branches, with the skip type passed as a string.
        new CloseEvent(baseAdImpl, baseAdImpl.getAdUnitId(),
                context, String.valueOf(type), remark)
                .addParam("closed_action", String.valueOf(closedAction))
                .report();
    }

    @Override
    public void onMiniAppStarted() {
        super.onMiniAppStarted();
    }
}
