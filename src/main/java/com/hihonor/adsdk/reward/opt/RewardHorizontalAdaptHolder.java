/*
 * Overrides zoomVideo from RewardHolderBase: it sizes the player through titleText, then calls
 * adjustVideoSize only when the resulting height exceeds playButton.
 */
package com.hihonor.adsdk.reward.opt;

import android.content.Context;
import android.view.View;

import com.hihonor.adsdk.common.log.Logger;
import com.hihonor.adsdk.common.video.OnVideoPlayListener;

public class RewardHorizontalAdaptHolder extends RewardHolderBase {
    private static final String TAG = "RewardHolderBaseHorizontalByMaxAdaptFolding";

    public RewardHorizontalAdaptHolder(View view, Context context, OnVideoPlayListener onVideoPlayListener) {
        super(view, context, onVideoPlayListener);
    }

    @Override
    public void zoomVideo() {
        // If there is no player there is nothing to resize, so it logs and returns.
        if (titleText == null) {
            Logger.error(TAG, "AdPlayerView is null");
            return;
        }

        titleText.setVideoViewSize(videoWidth, 1, startTimeText);
        // Example: a final height of 800 against a playButton of 600 triggers adjustVideoSize,
        // while 600 or less keeps the size that setVideoViewSize set.
        if (titleText.getFinalPlayerSize().getHeight() > playButton) {
            Logger.info(TAG, "zoomVideoBaseHorizontalByMaxAdaptFolding() resize for horizontal & horizontal");
            adjustVideoSize();
        }
    }
}
