/*
 * Reacts to drags on the audio-to-text screen's progress bar. The thumb style depends on whether
 * progress is zero. A drag start pauses an already prepared player, or loads a source first: a
 * temporary download, an asynchronous URL playback, or a local file path. On release the player
 * seeks to the bar's value and the activity is marked as playing.
 */
package unnamed;

import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.activity.AudioToTextActivity;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.ToastUtil;

public final class AudioToTextSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final AudioToTextActivity activity;

    public AudioToTextSeekBarListener(AudioToTextActivity audioToTextActivity) {
        this.activity = audioToTextActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar view, int progress, boolean fromUser) {
        if (progress == 0) {
            this.activity.playProgress.setThumb(ContextCompat.getDrawable(this.activity, R.drawable.icon_t2a_seekbar_thumb_nor));
        } else {
            this.activity.playProgress.setThumb(ContextCompat.getDrawable(this.activity, R.drawable.icon_t2a_seekbar_thumb_sel));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar view) {
        MediaPlayerWrapper audioPlayer = this.activity.audioPlayer;
        // The player's own prepared flag, not the activity's isPlaying, decides between pausing
        // and loading a source.
        if (audioPlayer.prepared) {
            audioPlayer.pause();
        } else {
            try {
                // Without a local path, an AAC type or a record type of "1" sets extraFlag and
                // downloads the bean to a temporary copy; any other bean prepares asynchronous
                // playback from its URL. Both paths then also call prepareSync with the URL.
                if (TextUtil.isEmpty(this.activity.filePath)) {
                    if ("AAC".equals(this.activity.audioBean.getType()) || "1".equals(this.activity.audioBean.getRecordType())) {
                        this.activity.extraFlag = true;
                        this.activity.downloadToTemp(this.activity.audioBean);
                    } else {
                        this.activity.audioPlayer.prepareAsyncPlayback(this.activity.audioBean.getAudioUrl());
                    }
                    this.activity.audioPlayer.prepareSync(this.activity.audioBean.getAudioUrl());
                } else {
                    // With a path set on the activity, the bean's own file path is what gets
                    // prepared.
                    this.activity.audioPlayer.prepareSync(this.activity.audioBean.getFilePath());
                }
            } catch (NumberFormatException e) {
                // A NumberFormatException during preparation is turned into the
                // toast_play_fail_too_long message instead of propagating out of the touch
                // callback.
                ToastUtil.showString(this.activity.getString(R.string.toast_play_fail_too_long));
            }
        }
        // isPlaying is cleared whichever branch ran, including after a caught failure.
        this.activity.isPlaying = false;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar view) {
        // There is no path check here, unlike the extract screen: the seek, the pause icon and the
        // playing flag are applied on every release.
        int progress = view.getProgress();
        this.activity.audioPlayer.seekTo(progress);
        this.activity.playButton.setImageResource(R.drawable.icon_a2t_pause);
        this.activity.isPlaying = true;
    }
}
