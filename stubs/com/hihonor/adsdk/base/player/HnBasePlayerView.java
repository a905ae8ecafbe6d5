// Stand-in for the Honor ad SDK (not served): HnBasePlayerView, only the members its callers use; sizes the player to a video (mode 1: to a width, mode 2: to a height), keeping its aspect ratio; it plays nothing.
package com.hihonor.adsdk.base.player;

public class HnBasePlayerView extends android.widget.FrameLayout {
    public HnBasePlayerView(android.content.Context p0) {
        super(p0);
    }
    private com.hihonor.adsdk.common.video.AdVideoSize finalPlayerSize = new com.hihonor.adsdk.common.video.AdVideoSize();
    public com.hihonor.adsdk.common.video.AdVideoSize getFinalPlayerSize() {
        return finalPlayerSize;
    }
    public void setVideoViewSize(com.hihonor.adsdk.common.video.AdVideoSize p0, int p1, int p2) {
        int width = p0 == null ? 0 : p0.getWidth();
        int height = p0 == null ? 0 : p0.getHeight();
        if (width <= 0 || height <= 0) {
            finalPlayerSize = new com.hihonor.adsdk.common.video.AdVideoSize(p2, p1 == 2 ? p2 : p2 * 9 / 16);
        } else if (p1 == 2) {
            finalPlayerSize = new com.hihonor.adsdk.common.video.AdVideoSize(p2 * width / height, p2);
        } else {
            finalPlayerSize = new com.hihonor.adsdk.common.video.AdVideoSize(p2, p2 * height / width);
        }
        android.view.ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = finalPlayerSize.getWidth();
            params.height = finalPlayerSize.getHeight();
            setLayoutParams(params);
        }
    }
    public static void a(com.hihonor.adsdk.base.player.HnBasePlayerView p0, java.lang.String p1, java.lang.String p2) {
    }
}
