// Stand-in for the Honor ad SDK (not served): HnPictureTextPlayerView, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.player;

public class HnPictureTextPlayerView extends HnBasePlayerView {
    public HnPictureTextPlayerView(android.content.Context p0) {
        super(p0);
    }
    public boolean canAutoPlay() {
        return false;
    }
    public void removeOnAttachStateChangeListener(android.view.View.OnAttachStateChangeListener p0) {
    }
    public void release() {
    }
    public void removeProxyVideoListener() {
    }
    public void removeScrollChangeListener() {
    }
    public void addOnAttachStateChangeListener(android.view.View.OnAttachStateChangeListener p0) {
    }
    public void bindAd(com.hihonor.adsdk.base.api.BaseAd p0) {
    }
    public void setVideoReportBean(com.hihonor.adsdk.base.bean.VideoReportBean p0) {
    }
    public void setVideoListener(com.hihonor.adsdk.picturetextad.viewholder.PictureTextAdViewHolder.VideoListener p0) {
    }
    public void setVideoImageCoverHeight(int p0) {
    }
    public void setTag(int p0, int p1) {
    }
    public int getPlayState() {
        return 0;
    }
    public void resume() {
    }
    public void start(java.lang.String p0, boolean p1, int p2) {
    }
    public void setMuted(boolean p0) {
    }
    public boolean isMuted() {
        return false;
    }
    public void replay() {
    }
    public void replay(int p0) {
    }
    public void setVideoViewSize(com.hihonor.adsdk.common.video.AdVideoSize p0, int p1, java.lang.Object p2) {
    }
}
