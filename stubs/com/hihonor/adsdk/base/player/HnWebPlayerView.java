// Stand-in for the Honor ad SDK (not served): HnWebPlayerView, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.player;

public class HnWebPlayerView extends android.widget.FrameLayout {
    public HnWebPlayerView(android.content.Context p0) {
        super(p0);
    }
    public static interface a_2 {
    }
}
