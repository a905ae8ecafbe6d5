/*
 * Handles playback messages for an audio list adapter on a Handler, keeping the adapter's playing
 * state, seek bar, time text, icon and title in step with the player. message.what picks the case:
 * -28 is an error, 0 is completion, 1 is a progress tick and 2 is a start that carries a duration;
 * any other code changes nothing. Each case reads and writes fields of the one adapter given at
 * construction, so its player and playing views must be set before messages arrive. Returning
 * false lets the Handler's own handleMessage run as well.
 */
package unnamed;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.adapter.AudioAdapter;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.VolumeUtil;
import com.briretra.audiorecord.widget.MarqueeTextView;

import java.util.Calendar;

public final class AudioPlayerCallback implements Handler.Callback {
    public final AudioAdapter adapter;
    public AudioPlayerCallback(AudioAdapter audioAdapter) {
        this.adapter = audioAdapter;
    }

    @Override
    public final boolean handleMessage(Message message) {
        AudioAdapter audioAdapter = this.adapter;
        AudioManager audioManager = audioAdapter.audioManager;
        MediaPlayerWrapper mediaPlayerWrapper = audioAdapter.audioPlayer;
        int i = message.what;
        if (i != -28) {
            if (i != 0) {
                if (i != 1) {
                    if (i == 2) {
                        audioAdapter.isPlaying = true;
                        Integer duration = (Integer) message.obj;
                        // The duration becomes pendingIndex, which sets the seek bar maximum
                        // below; a zero or negative duration falls back to playingDuration, so a
                        // duration of 0 gives playingDuration instead.
                        audioAdapter.pendingIndex = duration;
                        if (duration.intValue() <= 0) {
                            audioAdapter.pendingIndex = Integer.valueOf(audioAdapter.playingDuration);
                        }
                        StringBuilder sb = new StringBuilder("音乐播放.播放开始===");
                        MiscHelpers.logBuilder(audioAdapter.pendingIndex, sb);
                        audioAdapter.playingSeekBar.setMax(audioAdapter.pendingIndex);
                        MarqueeTextView marqueeTextView = audioAdapter.playingTitleView;
                        if (marqueeTextView != null) {
                            marqueeTextView.startMarquee();
                        }
                        audioAdapter.updatePlayingState(audioAdapter.playingPosition, "播放开始", true);
                        // If no item is open (openPosition is -1), a player that has just started
                        // is paused at once and isPlaying is cleared again, so playback does not
                        // keep running.
                        if (audioAdapter.openPosition == -1 && mediaPlayerWrapper != null && mediaPlayerWrapper.isPlaying()) {
                            mediaPlayerWrapper.pauseAndStopTimers();
                            audioAdapter.isPlaying = false;
                        }
                    }
                } else {
                    Integer progress = (Integer) message.obj;
                    audioAdapter.playProgress = progress.intValue();
                    // While needsRefresh is set, the progress is still stored in playProgress, but
                    // the time text and seek bar are not updated.
                    if (!audioAdapter.needsRefresh) {
                        TextView textView = audioAdapter.playingStartTime;
                        if (textView != null) {
                            textView.setText(AudioAdapter.formatDuration(progress.intValue()));
                            audioAdapter.playingSeekBar.setProgress(audioAdapter.playProgress);
                            // Logs only on exact multiples of 1000, so a progress of 3000 is
                            // logged and 3001 is not.
                            if (audioAdapter.playProgress % 1000 == 0) {
                                LogUtil.e("W点击,更新：" + audioAdapter.playingSeekBar.toString());
                            }
                        }
                    }
                    // playRequested is used up on the first progress tick: the volume is reset for
                    // the playing bean's upper-cased type, and the flag is cleared even when
                    // audioManager is null.
                    if (audioAdapter.playRequested) {
                        AppConfig config = AppConfigHolder.defaultConfig;
                        Calendar.getInstance().getTimeInMillis();
                        if (audioManager != null) {
                            VolumeUtil.getInstance().resetVolume(audioAdapter.playingBean.getType().toUpperCase(), audioManager);
                        }
                        audioAdapter.playRequested = false;
                    }
                }
            } else {
                LogUtil.e("音乐播放.播放完成===");
                ProgressBar progressBar = audioAdapter.playingSeekBar;
                // isPlaying and the views are reset only when the seek bar exists; the state
                // update and volume restore below run in every case.
                if (progressBar != null) {
                    audioAdapter.isPlaying = false;
                    progressBar.setProgress(0);
                    audioAdapter.playingStartTime.setText("00:00");
                    audioAdapter.playingIconView.setImageResource(R.drawable.icon_edit_play);
                    audioAdapter.playingTitleView.stopMarquee();
                }
                audioAdapter.updatePlayingState(audioAdapter.playingPosition, "播放结束", false);
                audioAdapter.restoreVolume();
            }
        } else {
            // On error, a non-empty playSource path is deleted before the item is marked as
            // failed.
            if (!TextUtil.isEmpty(audioAdapter.playSource)) {
                AudioPathUtils.deleteRecursively(audioAdapter.playSource);
            }
            audioAdapter.updatePlayingState(audioAdapter.playingPosition, "播放错误", false);
        }
        return false;
    }
}
