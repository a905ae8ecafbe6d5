/*
 * Marks the NiceVideoPlayer completed when its IMediaPlayer reports the end of playback, tells the
 * controller, logs the change and lets the screen turn off.
 */
package unnamed;

import com.xiao.nicevideoplayer.NiceVideoPlayer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public final class NiceVideoPlayerCompletionListener implements IMediaPlayer.OnCompletionListener {

    public final NiceVideoPlayer player;

    public NiceVideoPlayerCompletionListener(NiceVideoPlayer niceVideoPlayer) {
        this.player = niceVideoPlayer;
    }

    @Override
    public final void onCompletion(IMediaPlayer iMediaPlayer) {
        NiceVideoPlayer niceVideoPlayer = this.player;
        // currentState and controller.onPlayStateChanged both receive 7, which the log line labels
        // STATE_COMPLETED.
        niceVideoPlayer.currentState = 7;
        niceVideoPlayer.controller.onPlayStateChanged(7);
        PlayerLog.print("onCompletion ——> STATE_COMPLETED");
        // Keep-screen-on is released after the state change, so the display may sleep once
        // playback ends.
        niceVideoPlayer.container.setKeepScreenOn(false);
    }
}
