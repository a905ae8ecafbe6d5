/*
 * On prepare, sets the video player's state to 2, tells its controller, logs the change and starts
 * playback. If resuming is enabled, it then seeks to a position saved in shared preferences under
 * the player's URL.
 */
package unnamed;

import com.xiao.nicevideoplayer.NiceVideoPlayer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public final class PreparedListener implements IMediaPlayer.OnPreparedListener {
    public final NiceVideoPlayer player;

    public PreparedListener(NiceVideoPlayer niceVideoPlayer) {
        this.player = niceVideoPlayer;
    }

    @Override // tv.danmaku.ijk.media.player.IMediaPlayer.OnPreparedListener
    public final void onPrepared(IMediaPlayer iMediaPlayer) {
        NiceVideoPlayer niceVideoPlayer = this.player;
        niceVideoPlayer.currentState = 2;
        niceVideoPlayer.controller.onPlayStateChanged(2);
        PlayerLog.print("onPrepared \u2014\u2014> STATE_PREPARED");
        iMediaPlayer.start();
        // The saved value defaults to 0 when nothing is stored for the URL, so the seek then lands
        // at the start.
        if (niceVideoPlayer.continueFromLastPosition) {
            // resume from the position saved for this URL
            iMediaPlayer.seekTo(niceVideoPlayer.context.getSharedPreferences("NICE_VIDEO_PALYER_PLAY_POSITION", 0).getLong(niceVideoPlayer.url, 0L));
        }
        int ignored = NiceVideoPlayer.playerType;
    }
}
