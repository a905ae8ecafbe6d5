/*
 * Timer task that sends the player's current position to its handler while playback is running.
 * All three mode branches run the same code, so mode does not change the behaviour. Nothing is
 * sent when the player is missing or paused.
 */
package unnamed;

import android.media.MediaPlayer;
import android.os.Message;

import java.util.TimerTask;

public final class PlaybackPositionTask extends TimerTask {
    /**
     * Stored and switched on in run(), but every branch behaves identically.
     */
    public final int mode;
    public final MediaPlayerWrapper player;

    public PlaybackPositionTask(MediaPlayerWrapper player, int mode) {
        super();
        this.mode = mode;
        this.player = player;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                MediaPlayer mediaPlayer = player.player;
                // A released or paused player sends nothing, so ticks during a pause are skipped.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    Message msg = new Message();
                    msg.obj = MediaPlayerWrapper.currentPosition(player);
                    // Message code 1 carries the position taken from
                    // MediaPlayerWrapper.currentPosition in obj.
                    msg.what = 1;
                    // An uptime of 0 is already past, so the handler queues the message ahead of
                    // later-timed ones and runs it as soon as it can.
                    player.handler.sendMessageAtTime(msg, 0);
                    return;
                }
                return;
            }
            case 1: {
                MediaPlayer mediaPlayer = player.player;
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    Message msg = new Message();
                    msg.obj = MediaPlayerWrapper.currentPosition(player);
                    msg.what = 1;
                    player.handler.sendMessageAtTime(msg, 0);
                    return;
                }
                return;
            }
            default: {
                MediaPlayer mediaPlayer = player.player;
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    Message msg = new Message();
                    msg.obj = MediaPlayerWrapper.currentPosition(player);
                    msg.what = 1;
                    player.handler.sendMessageAtTime(msg, 0);
                    return;
                }
                return;
            }
        }
    }

}
