// Stand-in for the Honor ad SDK (not served): OnVideoPlayListener, only the members its callers use; it does no work of its own.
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
    public java.lang.Object onVideoCoverReady() {
        return null;
    }
    public java.lang.Object onVideoStart() {
        return null;
    }
    public java.lang.Object onVideoPrepare() {
        return null;
    }
    public java.lang.Object onVideoPause() {
        return null;
    }
    public java.lang.Object onVideoResume() {
        return null;
    }
    public java.lang.Object onVideoEnd() {
        return null;
    }
    public java.lang.Object onVideoPrepared() {
        return null;
    }
}
