/*
 * Takes player events for one DynamicRewardAdView and turns them into reward state, UI changes,
 * listener calls and reports, all stored on that shared view. It forwards most events to an
 * optional second player callback that the view holds. onProgress carries most of the logic. On
 * each tick it posts a one-off hide near the end, checks for a stall every few ticks, moves the
 * time-based and percent-based reward thresholds forward, and shows the dynamic component once its
 * second is reached. onVideoError posts a NetworkErrorToastTask to the view's UI handler, and that
 * task settles the reward later on that thread.
 */
package com.vivo.mobilead.unified.base.dynamic;

import com.vivo.mobilead.config.constants.AdConstants;
import com.vivo.mobilead.model.event.AdEventType;
import com.vivo.mobilead.player.VideoPlayerCallback;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.error.AdErrorCodeMapper;
import com.vivo.mobilead.util.AdLogReporter;
import com.vivo.mobilead.util.NetworkUtil2;
import com.vivo.mobilead.util.ReportUtil;
import com.vivo.mobilead.util.VADLog;

import java.util.List;

class PlaybackCallback implements VideoPlayerCallback {
    final DynamicRewardAdView view;
    /**
     * Set the first time progress comes within 500 ms of the end, so the hide task is posted at
     * most once for this callback instance.
     */
    boolean delayScheduled;
    /**
     * One DelayedHideTask instance, created once here and reused by every delayed hide posted from
     * onProgress.
     */
    Runnable delayedTask;

    public PlaybackCallback(DynamicRewardAdView dynamicRewardAdView) {
        this.view = dynamicRewardAdView;
        this.delayScheduled = false;
        this.delayedTask = new DelayedHideTask(this);
    }

    /**
     * Called with the position and duration in milliseconds. The order of the steps matters: a
     * detected stall returns early and skips every reward, dynamic-component and progress update
     * for that tick.
     */
    @Override // com.vivo.mobilead.player.VideoPlayerCallback
    public void onProgress(long current, long duration) {
        view.lastPosition = current;
        view.duration = duration;
        // Example: duration 30000 and current 29600 leave 400 ≤ 500, so the view is marked near
        // end and the hide runs 500 ms later.
        if (duration - current <= 500) {
            DynamicRewardAdView.markNearEnd(view);
            if (!delayScheduled) {
                delayScheduled = true;
                view.postDelayed(delayedTask, 500);
            }
        }

        DynamicRewardAdView.addProgressTicks(view, 1);
        // Every few ticks, treat playback as stalled if the position barely moved since the last check
        if (DynamicRewardAdView.getProgressTicks(view) % DynamicRewardAdView.getCheckInterval(view) == 0) {
            // Example: getLastPosition gives 12000 and current is 12400, a difference of 400 <
            // 1000, so this check counts as a stall.
            long diff = Math.abs(DynamicRewardAdView.getLastPosition(view) - current);
            if (diff < 1000) {
                view.handleStall();
                if (view.mediaListener != null) {
                    view.mediaListener.onVideoError(new VivoAdError(40221, "播放卡顿，请检查网络状况"));
                }

                if (view.videoPlayer != null) {
                    view.videoPlayer.stop();
                }
                DynamicRewardAdView.setStalled(view, true);
                DynamicRewardAdView.setStallResolved(view, true);
                DynamicRewardAdView.reportStallEnd(view, view.adData);
                // The early return also skips forwarding this tick to the second callback.
                return;
            }
            // Only reached when the position moved by at least 1000 ms, so a stall position is
            // recorded only for progress that counts as real.
            DynamicRewardAdView.recordStallPosition(view, current);
        }

        // Whole seconds, truncated: 4999 ms gives 4.
        long realSecond = current / 1000;

        // Reward state 1 is set again on every tick once the reward second is reached, not only
        // the first time.
        if (realSecond >= DynamicRewardAdView.getRewardSecond(view)) {
            view.setRewardState(1);
        }

        view.updateTime(current);

        VADLog.d("DynamicRewardAdView", "realSecond:" + realSecond + ",mRewardSecond:" + DynamicRewardAdView.getRewardSecond(view));

        // Reward threshold is given as a percentage of the video duration
        if (!DynamicRewardAdView.isRewardCompleted(view) && ((float) (current + 1000) / (float) duration) > (DynamicRewardAdView.getRewardPercent(view) / 100.0f)) {
            // Example: current 27000, duration 30000 and percent 90 give 28000 / 30000 ≈ 0.933 >
            // 0.9, so this fires about a second early. A duration of 0 makes the float division
            // infinite, which passes any percentage.
            DynamicRewardAdView.setRewardTriggered(view, true);
            // A verified reward tells the controller it is ready only while showState is 0. An
            // unverified one tells the controller it is pending.
            if (view.rewardVerified) {
                if (view.showState == 0 && view.controller != null) {
                    view.controller.onRewardReady();
                }
            } else if (view.controller != null) {
                view.controller.onRewardPending();
            }
        }
        // In the allowed branch, dynamicShown is set first, so later ticks skip this block even if
        // nothing below could be shown.
        if (view.dynamicEnabled && realSecond >= DynamicRewardAdView.getDynamicSecond(view) && !view.dynamicShown) {
            if (DynamicRewardAdView.canShowDynamic(view)) {
                view.dynamicShown = true;
                if (DynamicRewardAdView.hasDynamicConfig(view) && view.videoPlayer != null) {
                    DynamicRewardAdView.prepareDynamicView(view);
                    DynamicRewardAdView.setPlayFinished(view, true);
                }

                if (view.videoSettings != null) {
                    view.videoSettings.setEnabled(true);
                }

                if (DynamicRewardAdView.getDynamicContainer(view) != null && view.adData != null && view.adData.getDynamicData() != null) {
                    if (DynamicRewardAdView.getDynamicView(view) != null) {
                        DynamicRewardAdView.getDynamicContainer(view).setVisibility(1);
                        DynamicRewardAdView.getDynamicView(view).setVisibility(1);

                        if (view.controller != null && view.videoPlayer != null) {
                            // Clickability comes from the dynamic model's condition checked
                            // against the current player. The end card appears only when this
                            // whole chain is non-null and auto-show is on.
                            if (DynamicRewardAdView.getDynamicHolder(view) != null && DynamicRewardAdView.getDynamicHolder(view).getDynamicModel() != null && DynamicRewardAdView.getDynamicHolder(view).getDynamicModel().getDynamicCondition() != null) {
                                DynamicRewardAdView.setDynamicClickable(view, DynamicRewardAdView.getDynamicHolder(view).getDynamicModel().getDynamicCondition().isClickable(view.videoPlayer));
                                if (DynamicRewardAdView.isAutoShow(view)) {
                                    view.controller.showEndCard();
                                }
                            }
                        }
                    }
                }

                if (DynamicRewardAdView.isAdShowing(view)) {
                    DynamicRewardAdView.showDynamicLayout(view);
                }
            } else {
                // dynamicShown stays false on this path, so the error report and handling repeat
                // on each later tick while canShowDynamic returns false.
                ReportUtil.reportLightComponentsError(view.adData, view.requestInfo, 2, 1);
                DynamicRewardAdView.handleNoLightComponents(view);
            }
        }
        // End progress stops updating once play is marked finished, which the prepareDynamicView
        // branch above does.
        if (!DynamicRewardAdView.isPlayFinished(view)) {
            DynamicRewardAdView.updateEndProgress(view, current);
        }
        if (DynamicRewardAdView.getPlayerCallback(view) != null) {
            DynamicRewardAdView.getPlayerCallback(view).onProgress(current, duration);
        }

        DynamicRewardAdView.updateRewardSecond(view, realSecond);
        view.updateProgress(realSecond);
    }

    @Override // com.vivo.mobilead.player.VideoPlayerCallback
    public void onVideoRestart() {
        // Any pending hide is cancelled before the displayed time is reset to zero and the view is
        // hidden.
        DynamicRewardAdView.cancelHide(view);
        view.updateTime(0L);
        DynamicRewardAdView.hideView(view);

        if (DynamicRewardAdView.getPlayerCallback(view) != null) {
            DynamicRewardAdView.getPlayerCallback(view).onVideoRestart();
        }
    }

    @Override // com.vivo.mobilead.player.VideoPlayerCallback
    public void onVideoCompletion() {
        // The completion flags are set before seeking to 0 and showing the end page, and only
        // after that is the second callback told.
        DynamicRewardAdView.setCompleted(view, true);
        view.playCompleted = true;
        view.seekTo(0L);
        view.showEndPage();
        if (DynamicRewardAdView.getPlayerCallback(view) != null) {
            DynamicRewardAdView.getPlayerCallback(view).onVideoCompletion();
        }
    }

    @Override // com.vivo.mobilead.player.VideoPlayerCallback
    public void onVideoPause() {

        // A pause goes to the media listener first and then to the second callback. onVideoResume
        // does the same, reporting a resume as onVideoPlay.
        if (view.mediaListener != null) {
            view.mediaListener.onVideoPause();
        }

        if (DynamicRewardAdView.getPlayerCallback(view) != null) {
            DynamicRewardAdView.getPlayerCallback(view).onVideoPause();
        }
    }

    @Override // com.vivo.mobilead.player.VideoPlayerCallback
    public void onVideoResume() {
        if (view.mediaListener != null) {
            view.mediaListener.onVideoPlay();
        }
        if (DynamicRewardAdView.getPlayerCallback(view) != null) {
            DynamicRewardAdView.getPlayerCallback(view).onVideoResume();
        }
    }

    @Override // com.vivo.mobilead.player.VideoPlayerCallback
    public void onVideoStart() {
        // Recorded on every start, including replays.
        DynamicRewardAdView.setPlayStartTime(view, System.currentTimeMillis());

        if (view.videoPlayer != null) {
            view.videoPlayer.startPlayback();
        }

        if (view.mediaListener != null) {
            view.mediaListener.onVideoStart();
            view.mediaListener.onVideoPlay();
        }

        // Start count 0 marks the first start, so the show time and onAdShow happen only then. A
        // count of 2 triggers onReplayStart further down.
        if (DynamicRewardAdView.getStartCount(view) == 0) {
            view.showTime = System.currentTimeMillis();
            if (view.rewardListener != null) {
                view.rewardListener.onAdShow();
            }
        }

        // A reward second of 0 reaches the reward state as soon as playback starts, without
        // waiting for onProgress.
        if (DynamicRewardAdView.getRewardSecond(view) == 0) {
            view.setRewardState(1);
        }

        DynamicRewardAdView.reportAdStart(view, view.adData);

        // Sent on every start. The STARTPLAY log below is sent only once per view.
        ReportUtil.reportVideoStartPlay(view.adData, view.requestInfo, view.playSource, String.valueOf(AdConstants.AD_TYPE));

        if (!DynamicRewardAdView.isStartReported(view)) {
            DynamicRewardAdView.setStartReported(view, true);
            AdLogReporter.report(view.adData, AdEventType.STARTPLAY, view.requestInfo, null);
        }

        if (DynamicRewardAdView.getStartCount(view) == 2) {
            DynamicRewardAdView.onReplayStart(view);
        }

        if (DynamicRewardAdView.getPlayerCallback(view) != null) {
            DynamicRewardAdView.getPlayerCallback(view).onVideoStart();
        }
        // The dynamic entry is offered only while the reward is unverified, the ad has not been
        // skipped and showState is 0.
        if (!view.rewardVerified && !view.skipped && view.showState == 0) {
            view.showDynamicEntry();
        }

        DynamicRewardAdView.afterStart(view);
    }

    @Override // com.vivo.mobilead.player.VideoPlayerCallback
    public void onVideoError(int errCode, int extra, String msg) {
        // The reward is marked triggered and the view put in its error state before the view is
        // hidden and playback is reset.
        DynamicRewardAdView.setRewardTriggered(view, true);
        DynamicRewardAdView.setErrorState(view, true);
        DynamicRewardAdView.hideView(view);

        view.resetPlayback();
        if (view.mediaListener != null) {
            view.mediaListener.onVideoError(new VivoAdError(AdErrorCodeMapper.mapErrorCode(errCode), msg));
        }

        if (view.videoPlayer != null) {
            view.lastPosition = view.videoPlayer.getPosition();
        }

        // Sets the no-network flag only when the context has no connection at the moment of the
        // error.
        if (!NetworkUtil2.isNetworkConnected(view.getContext())) {
            DynamicRewardAdView.setNoNetwork(view, true);
        }

        // Monitor URLs are read before the second callback runs and are passed to the show-failed
        // report. They are null when there is no player.
        List<String> monitorUrls = view.videoPlayer != null ? view.videoPlayer.getMonitorUrls() : null;
        if (DynamicRewardAdView.getPlayerCallback(view) != null) {
            DynamicRewardAdView.getPlayerCallback(view).onVideoError(errCode, extra, msg);
        }
        ReportUtil.reportAdShowFailed(view.adData, 1, view.requestInfo, view.playSource, monitorUrls);

        DynamicRewardAdView.setErrorCode(view, "1");
        view.onPlayError();

        // Reward settlement and the toast happen later, as a task posted to the UI handler, not
        // inline here.
        DynamicRewardAdView.getUiHandler(view).post(new NetworkErrorToastTask(this, errCode));
    }

    @Override // com.vivo.mobilead.player.VideoPlayerCallback
    public void onBufferState(int state) {
        // Any non-zero state counts as buffering, and state 0 is ignored. When pausing is not
        // allowed, the view is flagged as having no network.
        if (view.videoPlayer != null && state != 0) {
            if (DynamicRewardAdView.canPauseOnBuffer(view)) {
                view.videoPlayer.pause();
            } else {
                DynamicRewardAdView.setNoNetwork(view, true);
            }
        }
    }

    @Override // com.vivo.mobilead.player.VideoPlayerCallback
    public void onFirstFrame() {
        // The first-frame report is sent once per view. Its start time is 0 when there is no
        // player.
        if (!DynamicRewardAdView.isFirstFrameReported(view)) {
            DynamicRewardAdView.setFirstFrameReported(view, true);
            long startTime = view.videoPlayer == null ? 0 : view.videoPlayer.getStartTime();
            ReportUtil.reportVideoFirstFrame(view.adData, view.requestInfo, view.playSource, String.valueOf(AdConstants.AD_TYPE), startTime, DynamicRewardAdView.getMonitorParams(view));
        }
    }
}
