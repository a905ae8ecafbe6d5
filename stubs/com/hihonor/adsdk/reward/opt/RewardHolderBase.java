// Stand-in for the Honor ad SDK (not served): RewardHolderBase, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.reward.opt;

public class RewardHolderBase {
    public int playButton;
    public int startTimeText;
    public com.hihonor.adsdk.base.player.HnBasePlayerView titleText;
    public com.hihonor.adsdk.common.video.AdVideoSize videoWidth;
    public RewardHolderBase() {
    }
    public RewardHolderBase(android.view.View p0, android.content.Context p1, com.hihonor.adsdk.common.video.OnVideoPlayListener p2) {
    }
    public void adjustVideoSize() {
    }
    public void zoomVideo() {
    }
}
