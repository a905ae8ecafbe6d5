// Stand-in for the Honor ad SDK (not served): OnVideoPlayListener, the video player events a holder hears; each does nothing unless overridden.
package com.hihonor.adsdk.common.video;

public class OnVideoPlayListener {
    public OnVideoPlayListener() {
    }
    public void onVideoBuffering(boolean p0) {
    }
    public void onVideoMute(boolean p0) {
    }
    public void onProgressUpdate(long p0, long p1, long p2) {
    }
    public void onVideoError(int p0, java.lang.String p1) {
    }
    public void onVideoCoverLoadFailed(java.lang.Exception p0) {
    }
    public void onVideoSizeChange(com.hihonor.adsdk.common.video.AdVideoSize p0) {
    }
    public void onVideoCoverReady() {
    }
    public void onVideoStart() {
    }
    public void onVideoPrepare() {
    }
    public void onVideoPause() {
    }
    public void onVideoResume() {
    }
    public void onVideoEnd() {
    }
    public void onVideoPrepared() {
    }
}
