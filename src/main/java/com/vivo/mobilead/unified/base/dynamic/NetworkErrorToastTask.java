/*
 * Runs on the UI handler after a playback error to settle the reward for the failed video and then
 * warn the user about the network. A render error grants the reward without any further check and
 * returns without a toast. Any other error grants the reward only when canVerifyReward allows it,
 * and then always shows a short toast. In both branches the rewardVerified flag on the shared view
 * makes sure the listener call and the verify report happen at most once per view.
 */
package com.vivo.mobilead.unified.base.dynamic;

import android.widget.Toast;

import com.vivo.google.android.exoplayer3.exception.BaseException;
import com.vivo.mobilead.util.ReportUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;

class NetworkErrorToastTask extends SafeRunnable {
    final PlaybackCallback callback;
    final int errorCode;

    public NetworkErrorToastTask(PlaybackCallback playbackCallback, int errCode) {
        this.callback = playbackCallback;
        this.errorCode = errCode;
    }

    @Override // com.vivo.mobilead.util.thread.SafeRunnable
    public void safelyRun() {
        if (BaseException.isRenderException(errorCode)) {
            if (!callback.view.rewardVerified) {
                // The flag is set before the listener runs, so anything that checks it afterwards
                // sees the reward as already granted.
                callback.view.rewardVerified = true;
                if (callback.view.rewardListener != null) {
                    callback.view.rewardListener.onRewardVerify();
                }
                ReportUtil.reportVideoRewardVerify(
                        callback.view.adData,
                        callback.view.requestInfo,
                        -1,
                        DynamicRewardAdView.hasRenderedVideo(callback.view)
                                || DynamicRewardAdView.hasLandingPage(callback.view)
                );
            }
            // Render errors stop here, so they never show the network toast.
            return;
        }

        // Same single-grant guard as above, but gated on canVerifyReward instead of the error
        // type.
        if (DynamicRewardAdView.canVerifyReward(callback.view)) {
            if (!callback.view.rewardVerified) {
                callback.view.rewardVerified = true;
                if (callback.view.rewardListener != null) {
                    callback.view.rewardListener.onRewardVerify();
                }
                ReportUtil.reportVideoRewardVerify(
                        callback.view.adData,
                        callback.view.requestInfo,
                        -1,
                        DynamicRewardAdView.hasRenderedVideo(callback.view)
                                || DynamicRewardAdView.hasLandingPage(callback.view)
                );
            }
        }

        // Reached for every non-render error, whether or not a reward was granted above.
        Toast.makeText(DynamicRewardAdView.getViewContext(callback.view), "网络异常，请检查网络状态！", Toast.LENGTH_SHORT).show();
    }
}
