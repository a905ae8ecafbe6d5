/*
 * Runs on the reward view's handler after a video error and may grant the reward before warning
 * about the network. A render-exception error code grants the reward at most once and returns with
 * no toast. Any other code grants the reward only when shouldVerifyReward passes, and then always
 * shows a short toast. The rewardVerified flag on the shared view keeps onRewardVerify and its
 * report from firing twice.
 */
package com.vivo.mobilead.unified.base.dynamic;

import android.widget.Toast;

import com.vivo.google.android.exoplayer3.exception.BaseException;
import com.vivo.mobilead.util.ReportUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;

/**
 * Holds the listener rather than the view, so each step reaches the view through
 * mediaEventListener.rewardView.
 */
class NetworkErrorRunnable extends SafeRunnable {
        final RewardVideoMediaListener mediaEventListener;
        final int errorCode;
        NetworkErrorRunnable(RewardVideoMediaListener mediaEventListener, int errorCode) {
            this.mediaEventListener = mediaEventListener;
            this.errorCode = errorCode;
        }

        @Override
        public void safelyRun() {
            // This branch returns early, so a render error never produces the toast below.
            if(BaseException.isRenderException(this.errorCode)) {
                if(!this.mediaEventListener.rewardView.rewardVerified) {
                    // The flag is set before the callback and report, so a second runnable finds
                    // it true and skips both.
                    this.mediaEventListener.rewardView.rewardVerified = true;
                    if(this.mediaEventListener.rewardView.rewardVideoAdListener != null) {
                        this.mediaEventListener.rewardView.rewardVideoAdListener.onRewardVerify();
                    }

                    // The last argument is true when the maximum time was reached or playback
                    // completed.
                    ReportUtil.reportVideoRewardVerify(this.mediaEventListener.rewardView.adDetail, this.mediaEventListener.rewardView.posId, -1, RewardVideoView.isMaxTimeReached(this.mediaEventListener.rewardView) || RewardVideoView.isPlayCompleted(this.mediaEventListener.rewardView));
                }

                return;
            }

            if(RewardVideoView.shouldVerifyReward(this.mediaEventListener.rewardView)) {
                if(!this.mediaEventListener.rewardView.rewardVerified) {
                    this.mediaEventListener.rewardView.rewardVerified = true;
                    if(this.mediaEventListener.rewardView.rewardVideoAdListener != null) {
                        this.mediaEventListener.rewardView.rewardVideoAdListener.onRewardVerify();
                    }

                    ReportUtil.reportVideoRewardVerify(this.mediaEventListener.rewardView.adDetail, this.mediaEventListener.rewardView.posId, -1, RewardVideoView.isMaxTimeReached(this.mediaEventListener.rewardView) || RewardVideoView.isPlayCompleted(this.mediaEventListener.rewardView));
                }
            }

            // Reached for every non-render error, whether or not the reward was granted above.
            Toast.makeText(this.mediaEventListener.rewardView.context, "网络异常，请检查网络状态！", Toast.LENGTH_SHORT).show();
        }
    }
