/*
 * Runnable that, when run, hides the ad view held by its playback callback through
 * DynamicRewardAdView.hideView.
 */
package com.vivo.mobilead.unified.base.dynamic;

class DelayedHideTask implements Runnable {
    final PlaybackCallback callback;

    public DelayedHideTask(PlaybackCallback playbackCallback) {
        this.callback = playbackCallback;
    }

    @Override
    public void run() {
        DynamicRewardAdView.hideView(callback.view);
    }
}
