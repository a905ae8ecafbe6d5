/*
 * Reacts to drags on the extract screen's progress bar. It swaps the thumb drawable between an
 * idle look at zero and a selected look elsewhere. When a drag starts it pauses or prepares the
 * activity's player, and when the drag ends it seeks the player to the bar's position and marks
 * the activity as playing. All state lives in the activity's public fields, so the player, bar,
 * button and path must be set before the bar is touched.
 */
package unnamed;

import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.activity.AudioExtractActivity;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.ToastUtil;

public final class AudioExtractSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final AudioExtractActivity activity;

    public AudioExtractSeekBarListener(AudioExtractActivity audioExtractActivity) {
        this.activity = audioExtractActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // A progress of exactly 0 gets the normal thumb; any other value, for example 1, gets the
        // selected thumb.
        if (progress == 0) {
            this.activity.progressBar.setThumb(ContextCompat.getDrawable(this.activity, R.drawable.icon_t2a_seekbar_thumb_nor));
        } else {
            this.activity.progressBar.setThumb(ContextCompat.getDrawable(this.activity, R.drawable.icon_t2a_seekbar_thumb_sel));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // A playing player is paused; otherwise it is prepared synchronously from the path so the
        // seek on release has a loaded source. With an empty path nothing is prepared.
        if (this.activity.isPlaying) {
            this.activity.audioPlayer.pause();
        } else if (!TextUtil.isEmpty(this.activity.audioPath)) {
            this.activity.audioPlayer.prepareSync(this.activity.audioPath);
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        // The bar's value is passed to seekTo unchanged, so the bar's range must be in the
        // player's seek units. Without a path a toast is shown and isPlaying is left as it was.
        if (!AudioUtil.isNullOrEmpty(this.activity.audioPath)) {
            this.activity.audioPlayer.seekTo(progress);
            this.activity.playButton.setImageResource(R.drawable.icon_t2a_puase);
            this.activity.isPlaying = true;
            return;
        }
        ToastUtil.showString(this.activity.getString(R.string.toast_content_split_nopath));
    }
}
