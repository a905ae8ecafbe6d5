/*
 * Connects the text-to-audio seek bar to playback. While the bar moves, it swaps the thumb image
 * and updates the time label. A touch pauses playback that is running, and releasing the bar
 * starts playback at the chosen position.
 */
package unnamed;

import android.widget.AbsSeekBar;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.fragment.TextToAudioFragment;
import com.briretra.audiorecord.utils.TimeUtils;

public final class TextToAudioSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final TextToAudioFragment fragment;

    public TextToAudioSeekListener(TextToAudioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        TextToAudioFragment fragment = this.fragment;
        AbsSeekBar audioProgress = fragment.audioProgress;
        // At 0 the thumb shows the normal image, and at any other position it shows the selected
        // image.
        if (progress == 0) {
            audioProgress.setThumb(ContextCompat.getDrawable(fragment.mContext, R.drawable.icon_t2a_seekbar_thumb_nor));
        } else {
            audioProgress.setThumb(ContextCompat.getDrawable(TextToAudioFragment.getPlayContext(fragment), R.drawable.icon_t2a_seekbar_thumb_sel));
        }

        // The label follows every change, whether it comes from the user or from the code.
        fragment.audioTimeText.setText(TimeUtils.toTime(progress));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        MediaPlayerWrapper player = this.fragment.audioPlayer;
        if (player != null && player.isPlaying()) {
            player = this.fragment.audioPlayer;
            // Playback pauses only when the player is playing, the fragment's playing flag is set
            // and the play icon exists.
            if (player != null && fragment.playing && fragment.audioPlayIcon != null) {
                player.pause();
                fragment.playing = false;
                fragment.audioPlayIcon.setImageResource(R.drawable.icon_t2a_play);
            }
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // The seek happens only when the finger is lifted, so dragging does not restart playback
        // at each step.
        fragment.playAt(seekBar.getProgress());
    }
}
