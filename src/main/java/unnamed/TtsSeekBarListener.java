/*
 * Listener for ContainerActivity's audio progress bar. It updates the thumb and the time label as
 * progress changes, pauses the TextToAudioFragment's player when a drag starts, and asks the
 * fragment to play from the new position when the drag ends.
 */
package unnamed;

import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.activity.ContainerActivity;
import com.briretra.audiorecord.mvp.ui.fragment.TextToAudioFragment;
import com.briretra.audiorecord.utils.TimeUtils;

public final class TtsSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final ContainerActivity activity;

    public TtsSeekBarListener(ContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 0 uses the normal thumb drawable, and any other value uses the selected one.
        if (progress == 0) {
            activity.audioProgressBar.setThumb(ContextCompat.getDrawable(activity, R.drawable.icon_t2a_seekbar_thumb_nor));
        } else {
            activity.audioProgressBar.setThumb(ContextCompat.getDrawable(activity, R.drawable.icon_t2a_seekbar_thumb_sel));
        }
        // The time label follows every progress change, whether it comes from the user or from
        // code.
        activity.timeText.setText(TimeUtils.toTime(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (activity.textToAudioFragment != null && activity.textToAudioFragment.audioPlayer != null) {
            TextToAudioFragment fragment = activity.textToAudioFragment;
            // Pausing happens only when the fragment reports that it is playing and has a play
            // icon; the playing flag and the icon are reset along with it.
            if (fragment.playing && fragment.audioPlayIcon != null) {
                fragment.audioPlayer.pause();
                fragment.playing = false;
                fragment.audioPlayIcon.setImageResource(R.drawable.icon_t2a_play);
            }
        }
        // The activity's play button shows the play icon whenever a drag starts, even if nothing
        // was playing.
        activity.playButton.setImageResource(R.drawable.icon_t2a_play);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (activity.textToAudioFragment != null) {
            // Playback restarts at the final drag position; without a fragment, the drag only
            // moves the bar.
            activity.textToAudioFragment.playAt(seekBar.getProgress());
        }
    }
}
