// Stand-in for the Honor ad SDK (not served): HnBasePlayerView, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.player;

public class HnBasePlayerView extends android.widget.FrameLayout {
    public HnBasePlayerView(android.content.Context p0) {
        super(p0);
    }
    public static void a(com.hihonor.adsdk.base.player.HnBasePlayerView p0, java.lang.String p1, java.lang.String p2) {
    }
}
