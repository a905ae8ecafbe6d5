/*
 * Records the ijkplayer buffering progress on a NiceVideoPlayer by writing each reported
 * percentage into the player's bufferPercentage field.
 */
package unnamed;

import com.xiao.nicevideoplayer.NiceVideoPlayer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public final class BufferingUpdateListener implements IMediaPlayer.OnBufferingUpdateListener {
    public final NiceVideoPlayer playerView;

    public BufferingUpdateListener(NiceVideoPlayer niceVideoPlayer) {
        this.playerView = niceVideoPlayer;
    }

    @Override // tv.danmaku.ijk.media.player.IMediaPlayer.OnBufferingUpdateListener
    public final void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
        NiceVideoPlayer niceVideoPlayer = this.playerView;
        // Each report overwrites the previous value, and no range check is made here.
        niceVideoPlayer.bufferPercentage = i;
    }
}
