// Stand-in for the Honor ad SDK (not served): VideoPlayerTypes, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.video.player;

public class VideoPlayerTypes {
    public VideoPlayerTypes() {
    }
    public static int getDefaultPlayerType() {
        return 0;
    }
}
