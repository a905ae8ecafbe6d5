// Stand-in for the Honor ad SDK (not served): HnBasePlayerView, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.player;

public class HnBasePlayerView {
    public HnBasePlayerView() {
    }
    public static void a(com.hihonor.adsdk.base.player.HnBasePlayerView p0, java.lang.String p1, java.lang.String p2) {
    }
}
