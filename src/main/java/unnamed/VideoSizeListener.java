package unnamed;

import com.xiao.nicevideoplayer.NiceTextureView;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public final class VideoSizeListener implements IMediaPlayer.OnVideoSizeChangedListener {
    public final NiceVideoPlayer player;

    public VideoSizeListener(NiceVideoPlayer niceVideoPlayer) {
        this.player = niceVideoPlayer;
    }

    /**
     * The sample-aspect-ratio arguments are ignored.
     */
    @Override
    public final void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {
        NiceTextureView niceTextureView = this.player.textureView;
        // A new layout is requested only when either stored value differs from the new size. The log
        // line below runs on every callback.
        if (niceTextureView.videoWidth != width || niceTextureView.videoHeight != height) {
            niceTextureView.videoWidth = width;
            niceTextureView.videoHeight = height;
            niceTextureView.requestLayout();
        }
        PlayerLog.print("onVideoSizeChanged ——> width：" + width + "， height：" + height);
    }
}
