// Stand-in for the Honor ad SDK (not served): Video, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.bean;

public class Video {
    public Video() {
    }
    public java.lang.Object getAutoPlay() {
        return null;
    }
    public int getMute() {
        return 0;
    }
    public int getCoverWidth() {
        return 0;
    }
    public int getCoverHeight() {
        return 0;
    }
    public long getVideoDuration() {
        return 0L;
    }
    public java.lang.String getVideoUrl() {
        return null;
    }
    public int getVideoHeight() {
        return 0;
    }
    public int getVideoWidth() {
        return 0;
    }
}
