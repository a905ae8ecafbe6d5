// Stand-in for the Honor ad SDK (not served): ExoVideoPlayer, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.video.exo.pool;

public class ExoVideoPlayer {
    public ExoVideoPlayer() {
    }
    public ExoVideoPlayer(android.content.Context p0) {
    }
    public void log(java.lang.String p0) {
    }
    public boolean isValid() {
        return false;
    }
    public java.lang.Object getUniqueId() {
        return null;
    }
    public void reset() {
    }
    public void release() {
    }
}
