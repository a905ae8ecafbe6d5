/*
 * Wraps one MediaPlayer for audio playback and reports its events to an optional Handler: message
 * 2 carries the duration once prepared, -28 signals an error and 0 signals completion. Each
 * prepare method resets the player, loads a path and replaces any running Timer with a new
 * PlaybackPositionTask run every 10 ms. The three methods pass modes 2, 0 and 1.
 * pauseAndStopTimers stops the timer but keeps the player, while release also stops and frees it.
 * The static helpers read durations without touching the wrapped player.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

public final class MediaPlayerWrapper implements MediaPlayer.OnBufferingUpdateListener,
    MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
    MediaPlayer.OnErrorListener {

    /**
     * Set true once a prepare call returns without an exception, which for the async methods is
     * before onPrepared fires; only pauseAndStopTimers clears it.
     */
    public boolean prepared = false;
    public final Handler handler;
    public MediaPlayer player;
    public AudioManager audioManager;
    public TimerTask progressTask;
    public Timer progressTimer;
    /**
     * Returns the position in ms, or 0 when the call throws, for example after release has set
     * player to null.
     */
    public static int currentPosition(MediaPlayerWrapper wrapper) {
        try {
            return wrapper.player.getCurrentPosition();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static long probeDuration(String path) {
        // A separate player is used, so probing never changes the wrapped one. It is released in
        // finally, and a failed setDataSource or prepare leaves the result at 0.
        MediaPlayer probePlayer = new MediaPlayer();
        long duration = 0;
        try {
            probePlayer.setDataSource(path);
            probePlayer.prepare();
            duration = probePlayer.getDuration();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            probePlayer.release();
        }
        return duration;
    }

    // Resets the task's internal state so that it can be scheduled again
    public static void resetTaskState(TimerTask task) {
        try {
            Field declaredField = TimerTask.class.getDeclaredField("state");
            declaredField.setAccessible(true);
            declaredField.set(task, 0);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * MediaMetadataRetriever returns the duration in ms as text; missing, empty or unparsable text
     * yields 0.
     */
    public static long extractDuration(String path) {
        long duration = 0;
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(path);
            String durationText = mediaMetadataRetriever
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (!TextUtils.isEmpty(durationText)) {
                duration = Long.parseLong(durationText);
            }
        } catch (Exception ignored) {

        } finally {
            // Here release can throw IOException, so a failure is only printed and the duration
            // read so far is still returned.
            try {
                mediaMetadataRetriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return duration;
    }

    public MediaPlayerWrapper(Context context, Handler handler) {
        this.handler = handler;
        try {
            if (player != null) {
                player.setOnCompletionListener(null);
                player.setOnPreparedListener(null);
                player.reset();
                player.release();
                player = null;
            }
        } catch (Exception e) {
        }
        // Routes prepared, completion, error and buffering callbacks to this object and fetches
        // the AudioManager used to set the audio mode. If any step throws, the exception is
        // printed and the wrapper is left partly set up.
        try {
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnBufferingUpdateListener(this);
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other accessors this has no null check, so it needs a player that has not been
     * released.
     */
    public final long getDuration () {
        return player.getDuration();
    }
    public final boolean isPlaying() {
        try {
            if (player != null) {
                return player.isPlaying();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    public final void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public final void start() {
        // The audio mode is set to normal on every start, before playback begins.
        audioManager.setMode(AudioManager.MODE_NORMAL);
        if (player != null) {
            player.start();
        }
    }
    /**
     * Prepares on the calling thread. Unlike the async variants, a failed prepare does not return
     * early: the position timer is still restarted and prepared stays unchanged.
     */
    public final void prepareSync(String filePath) {
        try {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            player.reset();
            player.setDataSource(filePath);
            player.prepare();
            prepared = true;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // The previous timer and task are cancelled first, so each wrapper has at most one
        // scheduled position task from these methods.
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        if (progressTask != null) {
            progressTask.cancel();
        }
        progressTimer = new Timer();
        PlaybackPositionTask task = new PlaybackPositionTask(this, 2);
        this.progressTask = task;
        Timer timer = this.progressTimer;
        TimerTask timerTask = task;
        MediaPlayerWrapper.resetTaskState(timerTask);
        // The first run is immediate, and later runs follow every 10 ms.
        timer.schedule(timerTask, 0L, 10L);
    }
    /**
     * Preparation runs in the background, and onPrepared later sends message 2 and starts
     * playback. On any caught exception it returns before touching the timer, so an earlier timer
     * keeps running.
     */
    public final void preparePlaybackAsync(String fpath) {
        try {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            player.reset();
            player.setDataSource(fpath);
            player.prepareAsync();
            prepared = true;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return;
        } catch (SecurityException e) {
            e.printStackTrace();
            return;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        } catch (NullPointerException e) {
            e.printStackTrace();
            return;
        }
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        if (progressTask != null) {
            progressTask.cancel();
        }
        progressTimer = new Timer();
        PlaybackPositionTask task = new PlaybackPositionTask(this, 0);
        this.progressTask = task;
        Timer timer = this.progressTimer;
        TimerTask timerTask = task;
        MediaPlayerWrapper.resetTaskState(timerTask);
        timer.schedule(timerTask, 0L, 10L);
    }

    /**
     * Same as preparePlaybackAsync, except that PlaybackPositionTask gets mode 1 instead of 0.
     */
    public final void prepareAsyncPlayback(String path) {
        try {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            player.reset();
            player.setDataSource(path);
            player.prepareAsync();
            prepared = true;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return;
        } catch (SecurityException e) {
            e.printStackTrace();
            return;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        } catch (NullPointerException e) {
            e.printStackTrace();
            return;
        }
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        if (progressTask != null) {
            progressTask.cancel();
        }
        progressTimer = new Timer();
        PlaybackPositionTask task = new PlaybackPositionTask(this, 1);
        this.progressTask = task;
        Timer timer = this.progressTimer;
        TimerTask timerTask = task;
        MediaPlayerWrapper.resetTaskState(timerTask);
        timer.schedule(timerTask, 0L, 10L);
    }

    /**
     * Timers are cancelled before the player is freed, although a task run already in progress is
     * not interrupted by cancel. A stop in an illegal state is printed and release still proceeds.
     * A null player makes the later calls skip it.
     */
    public final void release() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer.purge();
            progressTimer = null;
        }
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            player.release();
            player = null;
        }
    }
    /**
     * Seeking also resumes playback, even when the player was paused.
     */
    public final void seekTo(int positionMs) {
        if (player != null) {
            player.seekTo(positionMs);
            player.start();
        }
    }
    public final void setVolume(float volume) {
        if (player != null) {
            player.setVolume(volume, volume);
        }
    }

    /**
     * Unlike release, this keeps the player and its loaded source, pausing it instead of stopping
     * it, and also clears prepared.
     */
    public final void pauseAndStopTimers() {
        prepared = false;
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer.purge();
            progressTimer = null;
        }
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        if (handler != null) {
            Message message = new Message();
            message.what = 0;
            // Completion is queued normally, so it follows an error already at the front. The
            // other events use an uptime of 0, which puts them at the front of the handler's queue.
            handler.sendMessage(message);
        }
    }
    /**
     * Buffering progress is not forwarded to the handler.
     */
    @Override
    public final void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        if (handler != null) {
            Message message = new Message();
            message.what = -28;
            Log.e("AudioPlayer", "播放错误信息==" + what + ",extra=" + extra);
            handler.sendMessageAtTime(message, 0);
        }
        // Returning false tells MediaPlayer the error was not handled, so it then calls
        // onCompletion, and the handler sees -28 followed by 0.
        return false;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        if (handler != null) {
            Message message = new Message();
            // obj carries the duration in ms as an Integer.
            message.obj = Integer.valueOf(player.getDuration());
            message.what = 2;
            handler.sendMessageAtTime(message, 0);
        }
        // Playback starts automatically when preparation finishes, after the handler has been
        // notified.
        mediaPlayer.start();
    }
}
