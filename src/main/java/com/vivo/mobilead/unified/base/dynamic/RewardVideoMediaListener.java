/*
 * Turns player and UI callbacks into state changes on one shared RewardVideoView, whose fields and
 * static accessors hold all playback, click and reward state. Playback events set flags, send
 * reports and forward to the view's mediaListener and extra listener. Click callbacks pause a view
 * whose playState is 1, fill in scene and click type on the AdClickInfo, and route it to one of
 * the view's handleClick variants, usually also calling onAdClick. Progress ticks drive stuck
 * detection, reward unlocking and the one-time light-interactive overlay. An error posts a
 * NetworkErrorRunnable to the view's handler, which finishes reward and toast handling later.
 */
package com.vivo.mobilead.unified.base.dynamic;

import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.ad.model.InteractionUtil;
import com.vivo.mobilead.config.constant.AdConstants;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.constant.AdEventType;
import com.vivo.mobilead.model.constant.InteractionType;
import com.vivo.mobilead.player.VideoPlayer;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.error.AdErrorCodeMapper;
import com.vivo.mobilead.unified.base.media.MediaEventAdapter;
import com.vivo.mobilead.util.AdClickHelper;
import com.vivo.mobilead.util.AdLogReporter;
import com.vivo.mobilead.util.ClickReporter;
import com.vivo.mobilead.util.DownloadUtil2;
import com.vivo.mobilead.util.NetworkUtil2;
import com.vivo.mobilead.util.ReportUtil;
import com.vivo.mobilead.util.exposure.ExposureUtil;

import java.util.List;

class RewardVideoMediaListener extends MediaEventAdapter {
    /**
     * Every callback reads and writes through this reference, and NetworkErrorRunnable reaches the
     * view through it too.
     */
    final RewardVideoView rewardView;

    public RewardVideoMediaListener(RewardVideoView rewardView) {
        super();
        this.rewardView = rewardView;
    }

    @Override
    public void onFirstFrame() {
        // The flag is set before reporting, so only the first first-frame callback per view is
        // reported.
        if (!RewardVideoView.isFirstFrameReported(this.rewardView)) {
            RewardVideoView.setFirstFrameReported(this.rewardView, true);
            ReportUtil.reportVideoFirstFrame(this.rewardView.adDetail, this.rewardView.posId, RewardVideoView.getAdPosition(this.rewardView), String.valueOf(AdConstants.playerType), this.rewardView.videoPlayer.getStartPlayDuration(), RewardVideoView.getReportSource(this.rewardView));
        }
    }

    @Override
    public void onBufferingStateChanged(int bufferingState) {
        if (this.rewardView.videoPlayer != null) {
            // A buffering state of zero, or a finished view, is ignored; otherwise the view either
            // pauses or only records a network error, depending on shouldPauseOnBuffering.
            if (!RewardVideoView.isFinished(this.rewardView) && bufferingState != 0) {
                if (RewardVideoView.shouldPauseOnBuffering(this.rewardView)) {
                    this.rewardView.videoPlayer.pausePlay();
                } else {
                    RewardVideoView.setNetworkError(this.rewardView, true);
                }
            }
        }
    }

    @Override
    public void onVideoError(int errorCode, int extra, String errorMessage) {
        // Flags and timers are settled first, so listeners notified below already see the error
        // state.
        RewardVideoView.setPlayFlag(this.rewardView, true);
        this.rewardView.hasError = true;
        this.rewardView.stopTimers();
        if (this.rewardView.playState == 0) {
            this.rewardView.interactiveView.onPlayError();
        }
        if (this.rewardView.mediaListener != null) {
            this.rewardView.mediaListener.onVideoError(new VivoAdError(AdErrorCodeMapper.toVideoErrorCode(errorCode), errorMessage));
        }
        if (this.rewardView.videoPlayer != null) {
            // The last position is read while the player is still attached, before clearPlayback
            // runs below.
            RewardVideoView.setCurrentPosition(this.rewardView, ((long) this.rewardView.videoPlayer.getLastCurrentPosition()));
        }
        // The network-error flag is only ever set here, never cleared, so an earlier true value
        // survives a later error with connectivity.
        if (!NetworkUtil2.isNetworkAvailable(this.rewardView.getContext())) {
            RewardVideoView.setNetworkError(this.rewardView, true);
        }
        VideoPlayer videoPlayer = this.rewardView.videoPlayer;
        // This stays null when there is no player, and the failed-show report receives that null.
        List arrayList = null;
        if (videoPlayer != null) {
            arrayList = videoPlayer.getStuckList();
        }
        if (RewardVideoView.getExtraListener(this.rewardView) != null) {
            RewardVideoView.getExtraListener(this.rewardView).onVideoError(errorCode, extra, errorMessage);
        }
        ReportUtil.reportAdShowFailed(this.rewardView.adDetail, 1, this.rewardView.posId, RewardVideoView.getAdPosition(this.rewardView), arrayList);
        RewardVideoView.setPlayResult(this.rewardView, "1");
        this.rewardView.clearPlayback();
        // Posting defers the reward and toast step until after this callback returns; the runnable
        // receives the raw player error code, not the mapped one.
        RewardVideoView.getHandler(this.rewardView).post(new NetworkErrorRunnable(this, errorCode));
    }

    @Override
    public void onAdAreaClick(View view, AdClickInfo clickInfo, int clickId) {
        // The click is honoured when it is an area click, a button click, or clickEnabled is set;
        // otherwise nothing at all happens, not even the pause.
        if (clickInfo.isAreaClick() || clickInfo.isButtonClick() || this.rewardView.clickEnabled) {
            if (this.rewardView.playState == 1) {
                this.rewardView.pauseVideo();
            }
            if (this.rewardView.rewardVideoAdListener != null) {
                this.rewardView.rewardVideoAdListener.onAdClick();
            }
            if (this.rewardView.adDetail != null) {
                int type = this.rewardView.adDetail.getAdType();
                // The click type is recorded only for ad types 2 to 5 inclusive.
                if (type >= 2 && type <= 5) {
                    RewardVideoView.recordClickType(this.rewardView, clickId);
                }
            }
            DownloadUtil2.markAdAreaClick(this.rewardView.adDetail);
            clickInfo.setScene(1).setTriggerMode(1);
            RewardVideoView.handleClickWithSource(this.rewardView, view, clickInfo, RewardVideoView.getClickSource(this.rewardView), clickId);
        }
    }

    @Override
    public void onButtonClick(View view, AdClickInfo clickInfo) {
        if (this.rewardView.playState == 1) {
            this.rewardView.pauseVideo();
        }
        // The raw coordinates are zeroed before dispatch, with click type 1.
        clickInfo.setScene(1).setClickType(1).setRawX(0.0d).setRawY(0.0d);
        RewardVideoView.handleClick(this.rewardView, view, clickInfo, true, 2, RewardVideoView.getClickSource(this.rewardView));
    }

    @Override
    public void onTriggerClick(AdClickInfo clickInfo) {
        if (this.rewardView.rewardVideoAdListener != null) {
            this.rewardView.rewardVideoAdListener.onAdClick();
        }
        if (this.rewardView.playState == 1) {
            this.rewardView.pauseVideo();
        }
        // The down coordinates are set to -999 and the view passed on is null.
        RewardVideoView.resetState(this.rewardView);
        RewardVideoView.setDownX(this.rewardView, -999);
        RewardVideoView.setDownY(this.rewardView, -999);
        clickInfo.setScene(1).setClickType(3);
        RewardVideoView.handleClick(this.rewardView, null, clickInfo, false, 1, RewardVideoView.getClickSource(this.rewardView));
    }

    @Override
    public void onVideoPrepared() {
        if (this.rewardView.videoPlayer != null) {
            // Mute is reapplied on each prepare, and the error flag and progress are reset, so a
            // replay starts clean.
            this.rewardView.videoPlayer.setMute(this.rewardView.muted);
        }
        this.rewardView.hasError = false;
        this.rewardView.stopTimers();
        RewardVideoView.resetPlayState(this.rewardView);
        RewardVideoView.setProgress(this.rewardView, 0);
        if (RewardVideoView.getExtraListener(this.rewardView) != null) {
            RewardVideoView.getExtraListener(this.rewardView).onVideoPrepared();
        }
    }

    @Override
    public void onCustomViewClick(View view, AdClickInfo clickInfo) {
        if (this.rewardView.rewardVideoAdListener != null) {
            this.rewardView.rewardVideoAdListener.onAdClick();
        }
        if (this.rewardView.playState == 1) {
            this.rewardView.pauseVideo();
        }
        RewardVideoView.resetState(this.rewardView);
        // The ad is marked clicked before sendClick, and AdClickHelper then does the actual
        // dispatch.
        this.rewardView.adDetail.markClicked();
        clickInfo.setScene(1);
        this.rewardView.sendClick(view, clickInfo, false, "4", -2);
        AdClickHelper.dispatchClick(clickInfo, this.rewardView.getContext(), this.rewardView.adDetail, RewardVideoView.getClickSource(this.rewardView));
    }

    @Override
    public void onEndCardClick(View view, AdClickInfo clickInfo, int clickId) {
        // The reported value depends on style and whether play finished: custom style gives 4 if
        // finished, else 2; otherwise 3 or 1.
        if (this.rewardView.isCustomStyle) {
            ClickReporter.reportClick(this.rewardView.context, this.rewardView.adDetail, RewardVideoView.isPlayFinished(this.rewardView) ? 4 : 2, 1);
        } else {
            ClickReporter.reportClick(this.rewardView.context, this.rewardView.adDetail, RewardVideoView.isPlayFinished(this.rewardView) ? 3 : 1, 1);
        }
        RewardVideoView.recordClickType(this.rewardView, clickId);
        // Unlike the other click paths, this one pauses regardless of playState.
        this.rewardView.pauseVideo();
        // Click id 503 uses scene 4, all other ids use scene 1, and every branch uses click type
        // 2.
        if (clickId == 503) {
            clickInfo.setScene(4).setClickType(2);
            RewardVideoView.handleClick(this.rewardView, view, clickInfo, false, clickId, RewardVideoView.getClickSource(this.rewardView));
        } else if (clickId == 538181924) {
            clickInfo.setScene(1).setClickType(2);
            RewardVideoView.handleClick(this.rewardView, view, clickInfo, false, clickId, RewardVideoView.getClickSource(this.rewardView));
            // After this id is handled, the player's resume is suppressed only when the end card
            // is not shown, a player exists and needsResumeAfterClick holds.
            if (!RewardVideoView.isEndCardShown(this.rewardView) && this.rewardView.videoPlayer != null && RewardVideoView.needsResumeAfterClick(this.rewardView)) {
                this.rewardView.videoPlayer.setNeedToResume(false);
            }
        } else {
            clickInfo.setScene(1).setClickType(2);
            RewardVideoView.handleClick(this.rewardView, view, clickInfo, false, clickId, RewardVideoView.getClickSource(this.rewardView));
        }
        // Here onAdClick fires after the click is handled, whereas the area-click path fires it
        // before.
        if (this.rewardView.rewardVideoAdListener != null) {
            this.rewardView.rewardVideoAdListener.onAdClick();
        }
    }

    @Override
    public void onClose() {
        this.rewardView.finishAd();
    }

    @Override
    public void onLightInteractiveClick(View view, AdClickInfo clickInfo) {
        boolean isCustomClick;
        // Short-circuit order means checkClickValid runs only when the overlay isn't already
        // shown, the gesture isn't slide or wipe, and the component isn't interactive.
        if (this.rewardView.lightInteractiveShown || clickInfo.interactionType == InteractionType.SLIDE || clickInfo.interactionType == InteractionType.WIPE || InteractionUtil.isInteractive(clickInfo.componentType) ||
                RewardVideoView.checkClickValid(this.rewardView, this.rewardView.adDetail, clickInfo)) {
            isCustomClick = true;
        } else {
            isCustomClick = false;
        }
        // Without a rewardVideoAdListener a valid click is dropped entirely, including the pause
        // and exposure report.
        if (this.rewardView.rewardVideoAdListener != null && isCustomClick) {
            if (this.rewardView.playState == 1) {
                this.rewardView.pauseVideo();
            }
            RewardVideoView.resetState(this.rewardView);
            ExposureUtil.report(this.rewardView.adDetail, this.rewardView.exposureSource);
            clickInfo.setPosId(this.rewardView.posId).setAdPosition(RewardVideoView.getAdPosition(this.rewardView)).setClickArea(this.rewardView.clickArea).setClickFlag(1).setClickRegion(this.rewardView.clickRegion).setAutoClick(false);
            this.rewardView.adDetail.markClicked();
            this.rewardView.rewardVideoAdListener.onAdClick();
            clickInfo.setDownX(RewardVideoView.getDownX(this.rewardView)).setDownY(RewardVideoView.getDownY(this.rewardView)).setScene(1).setTriggerMode(3);
            // Click value "3" is sent in interactive mode and "4" otherwise.
            this.rewardView.sendClick(view, clickInfo, false, RewardVideoView.isInteractiveMode(this.rewardView) ? "3" : "4", -2);
            AdClickHelper.dispatchClick(clickInfo, this.rewardView.getContext(), this.rewardView.adDetail, RewardVideoView.getClickSource(this.rewardView));
        }
    }

    @Override
    public void onEndCardButtonClick(View view, AdClickInfo clickInfo, int clickId) {
        if (this.rewardView.playState == 1) {
            this.rewardView.pauseVideo();
        }
        if (this.rewardView.isCustomStyle) {
            ClickReporter.reportClick(this.rewardView.context, this.rewardView.adDetail, 4, 1);
        } else {
            ClickReporter.reportClick(this.rewardView.context, this.rewardView.adDetail, 3, 1);
        }
        // Id 503 takes click type 1 and the full handler, and notifies reward progress 2 only when
        // playState is 0; any other id takes click type 2 and the simple handler.
        if (clickId == 503) {
            clickInfo.setScene(4).setClickType(1);
            RewardVideoView.handleClickWithSource(this.rewardView, view, clickInfo, RewardVideoView.getClickSource(this.rewardView), clickId);
            if (this.rewardView.playState == 0) {
                this.rewardView.notifyRewardProgress(2);
            }
        } else {
            clickInfo.setScene(4).setClickType(2);
            RewardVideoView.handleSimpleClick(this.rewardView, view, clickInfo);
        }
        if (this.rewardView.rewardVideoAdListener != null) {
            this.rewardView.rewardVideoAdListener.onAdClick();
        }
    }

    @Override
    public void onViewResume() {
        // PlayState 0 always resumes; playState 1 resumes only once the reward is verified, and
        // otherwise goes to onResumeInBackground.
        if (this.rewardView.playState == 0) {
            RewardVideoView.resumeVideo(this.rewardView);
        }
        if (this.rewardView.playState == 1) {
            if (this.rewardView.rewardVerified) {
                RewardVideoView.resumeVideo(this.rewardView);
            } else {
                this.rewardView.onResumeInBackground();
            }
        }
    }

    @Override
    public void onEndCardIconClick(View view, AdClickInfo clickInfo, int clickId) {
        DownloadUtil2.markEndCardIconClick(this.rewardView.adDetail);
        clickInfo.setScene(4).setClickType(1);
        // Unlike the end-card button, id 505 here notifies reward progress 2 without checking
        // playState.
        if (clickId == 505) {
            RewardVideoView.handleClickWithSource(this.rewardView, view, clickInfo, RewardVideoView.getClickSource(this.rewardView), clickId);
            this.rewardView.notifyRewardProgress(2);
        } else {
            RewardVideoView.handleSimpleClick(this.rewardView, view, clickInfo);
        }
        if (this.rewardView.rewardVideoAdListener != null) {
            this.rewardView.rewardVideoAdListener.onAdClick();
        }
    }

    @Override
    public void onResumePlayback() {
        RewardVideoView.resumePlayback(this.rewardView);
    }

    @Override
    public void onReplay() {
        this.rewardView.replay();
    }

    @Override
    public void onScreenOn() {
        // The screenOff flag is updated before resuming, and likewise before pausing in
        // onScreenOff.
        this.rewardView.screenOff = false;
        RewardVideoView.resumePlayback(this.rewardView);
    }

    @Override
    public void onScreenOff() {
        this.rewardView.screenOff = true;
        RewardVideoView.pauseVideoView(this.rewardView);
    }

    @Override
    public void onRelease() {
        this.rewardView.release();
    }

    @Override
    public void onVideoCompletion() {
        RewardVideoView.setVideoCompleted(this.rewardView, true);
        // The completed flag and playState 0 are set before finishPlay, so anything finishPlay
        // triggers sees the finished state.
        this.rewardView.setPlayState(0);
        this.rewardView.finishPlay();
        if (RewardVideoView.getExtraListener(this.rewardView) != null) {
            RewardVideoView.getExtraListener(this.rewardView).onVideoCompletion();
        }
    }

    @Override
    public void onVideoPause() {
        if (this.rewardView.mediaListener != null) {
            this.rewardView.mediaListener.onVideoPause();
        }
        if (RewardVideoView.getExtraListener(this.rewardView) != null) {
            RewardVideoView.getExtraListener(this.rewardView).onVideoPause();
        }
    }

    @Override
    public void onVideoResume() {
        // A resume is reported to mediaListener as onVideoPlay, since no separate resume call is
        // made.
        if (this.rewardView.mediaListener != null) {
            this.rewardView.mediaListener.onVideoPlay();
        }
        if (RewardVideoView.getExtraListener(this.rewardView) != null) {
            RewardVideoView.getExtraListener(this.rewardView).onVideoResume();
        }
    }

    @Override
    public void onVideoStart() {
        RewardVideoView.setStartTime(this.rewardView, System.currentTimeMillis());
        if (this.rewardView.mediaListener != null) {
            this.rewardView.mediaListener.onVideoStart();
            this.rewardView.mediaListener.onVideoPlay();
        }
        // Show status 0 records showTime and fires onAdShow; status 2 below calls onPlayComplete
        // instead.
        if (RewardVideoView.getShowStatus(this.rewardView) == 0) {
            this.rewardView.showTime = System.currentTimeMillis();
            if (this.rewardView.rewardVideoAdListener != null) {
                this.rewardView.rewardVideoAdListener.onAdShow();
            }
        }
        // With zero reward seconds, reward progress 1 is notified as soon as playback starts.
        if (RewardVideoView.getRewardSeconds(this.rewardView) == 0) {
            this.rewardView.notifyRewardProgress(1);
        }
        RewardVideoView.reportPlayStart(this.rewardView, this.rewardView.adDetail);
        // This report is sent on every start, while the STARTPLAY event below is sent only once
        // per view.
        ReportUtil.reportVideoStartPlay(this.rewardView.adDetail, this.rewardView.posId, RewardVideoView.getAdPosition(this.rewardView), String.valueOf(AdConstants.playerType), RewardVideoView.getReportSource(this.rewardView));
        if (!RewardVideoView.isStartPlayReported(this.rewardView)) {
            RewardVideoView.setStartPlayReported(this.rewardView, true);
            AdLogReporter.reportEvent(this.rewardView.adDetail, AdEventType.STARTPLAY, this.rewardView.posId, null);
        }
        if (RewardVideoView.getShowStatus(this.rewardView) == 2) {
            RewardVideoView.onPlayComplete(this.rewardView);
        }
        // onPlayStart is called only for a non-custom style, an unverified reward and playState 0.
        if (!this.rewardView.rewardVerified && !this.rewardView.isCustomStyle && this.rewardView.playState == 0) {
            this.rewardView.interactiveView.onPlayStart();
        }
        if (RewardVideoView.getExtraListener(this.rewardView) != null) {
            RewardVideoView.getExtraListener(this.rewardView).onVideoStart();
        }
        ReportUtil.reportAdShow02(this.rewardView.adDetail, this.rewardView.reportInfo);
        RewardVideoView.reportShowEnd(this.rewardView);
    }

    @Override
    public void onPlayProgress(long currentProgressPosition, long duration) {
        // Called on every tick in the last 500 ms; for example, duration 15000 and position 14600
        // leave 400, which triggers it.
        if (duration - currentProgressPosition <= 500) {
            this.rewardView.prepareEndCard();
        }
        // The tick is counted before the stuck check so the modulo below includes this tick.
        RewardVideoView.addProgressTick(this.rewardView, 1);
        RewardVideoView.setCurrentPosition(this.rewardView, currentProgressPosition);

        // Periodically compare against the last checked position to detect a stuck video
        if (RewardVideoView.progressTicks(this.rewardView) % RewardVideoView.checkInterval(this.rewardView) == 0) {
            // Movement under 1000 ms since the last check, in either direction, counts as stuck;
            // with interval 5, last 3000 and now 3800, the gap is 800. Playback stops, error 40221
            // goes to mediaListener, the flags are set and the return skips all reward logic for
            // this tick.
            if (Math.abs(RewardVideoView.lastProgressPosition(this.rewardView) - currentProgressPosition) < 1000) {
                this.rewardView.stopPlayback();
                MediaListener mediaListener = this.rewardView.mediaListener;
                if (mediaListener != null) {
                    mediaListener.onVideoError(new VivoAdError(40221, "播放卡顿，请检查网络状况"));
                }
                this.rewardView.videoPlayer.stopPlay();
                RewardVideoView.setStuckFlag(this.rewardView, true);
                RewardVideoView.setStuckHandled(this.rewardView, true);
                RewardVideoView.reportStuck(this.rewardView, this.rewardView.adDetail);
                return;
            }
            // Otherwise this position becomes the baseline for the next check.
            RewardVideoView.resetStuckTimer(this.rewardView, currentProgressPosition);
        }

        // Integer division truncates, so position 14999 gives second 14.
        long currentSecond = currentProgressPosition / 1000;

        // Once the threshold is reached, reward progress 1 is notified again on every later tick.
        if (currentSecond >= RewardVideoView.getRewardSeconds(this.rewardView)) {
            this.rewardView.notifyRewardProgress(1);
        }

        // The position is narrowed to int for the stored progress value.
        RewardVideoView.setProgress(this.rewardView, (int) currentProgressPosition);

        if(!RewardVideoView.isRewardShown(this.rewardView)) {
            // A one-second lookahead unlocks the reward early: at position 13000 of 15000 with
            // ratio 90, 14000/15000 is about 0.933, which exceeds 0.9.
            long currentProgressPosition1 = currentProgressPosition + 1000;
            if(((float)currentProgressPosition1) / ((float)duration) > RewardVideoView.getRewardRatio(this.rewardView) / 100.0f) {
                RewardVideoView.setPlayFlag(this.rewardView, true);
                // A verified reward calls onRewardAlreadyVerified only at playState 0; an
                // unverified one always calls onRewardReached.
                if(this.rewardView.rewardVerified) {
                    if(this.rewardView.playState == 0) {
                        this.rewardView.interactiveView.onRewardAlreadyVerified();
                    }
                }
                else {
                    this.rewardView.interactiveView.onRewardReached();
                }
            }
        }

        // The overlay is added at most once, because lightInteractiveShown is set before adding;
        // if the components are not ready the flag stays false, so the error is reported again on
        // each later tick past the threshold.
        if (this.rewardView.lightInteractionEnabled && currentSecond >= RewardVideoView.getRewardThreshold(this.rewardView) &&
                this.rewardView.interactiveView != null && !this.rewardView.lightInteractiveShown) {
            if (RewardVideoView.isLightReady(this.rewardView)) {
                this.rewardView.lightInteractiveShown = true;
                // The video is paused and the light flag set only when needsLightUpdate holds and
                // a player exists.
                if (RewardVideoView.needsLightUpdate(this.rewardView) && this.rewardView.videoPlayer != null) {
                    RewardVideoView.pauseVideoView(this.rewardView);
                    RewardVideoView.setLightShown(this.rewardView, true);
                }
                // The -1, -1 layout params make the overlay match the parent in both dimensions.
                this.rewardView.addView(this.rewardView.interactiveView.getLightInteractiveComponents(), new RelativeLayout.LayoutParams(-1, -1));
                if (this.rewardView.lifecycleListener != null) {
                    this.rewardView.lifecycleListener.setLightInteractiveShown(true);
                }
                if (RewardVideoView.needsExtraShow(this.rewardView)) {
                    RewardVideoView.showLightInteractive(this.rewardView);
                }
            } else {
                ReportUtil.reportLightComponentsError(this.rewardView.adDetail, this.rewardView.posId, 2, 1);
                RewardVideoView.reportLightComponentError(this.rewardView);
            }
        }

        RewardVideoView.updateRewardTime(this.rewardView, currentSecond);

        // The progress view stops updating once completion is recorded, but the extra listener and
        // updateProgress still receive each tick.
        if (!RewardVideoView.isVideoCompleted(this.rewardView)) {
            RewardVideoView.updateProgressView(this.rewardView, currentProgressPosition);
        }

        if (RewardVideoView.getExtraListener(this.rewardView) != null) {
            RewardVideoView.getExtraListener(this.rewardView).onPlayProgress(currentProgressPosition, duration);
        }

        this.rewardView.updateProgress(currentSecond);
    }
}
