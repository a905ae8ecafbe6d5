/*
 * Links a seek bar to the scrolling waveform in VolumeLayout. Moving the thumb scrolls the wave
 * and swaps the thumb drawable, and on release the audio is sought if it is playing.
 */
package unnamed;

import android.content.Context;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.utils.Arith;
import com.briretra.audiorecord.widget.VolumeLayout;

public final class VolumeLayoutSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final VolumeLayout volumeLayout;

    public VolumeLayoutSeekListener(VolumeLayout volumeLayout) {
        this.volumeLayout = volumeLayout;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        VolumeLayout volumeLayout = this.volumeLayout;
        Context context = volumeLayout.context;
        volumeLayout.progress = progress;
        // The wave follows the bar only when not playing or while a seek is in progress. The
        // scroll distance is progress percent of waveWidth, so waveWidth 800 and progress 25
        // scroll to 200.
        if (!volumeLayout.isPlaying || volumeLayout.isSeeking) {
            int moveDistance = (int) Arith.mulFloat(volumeLayout.waveWidth, (float) Arith.div((double) progress, 100.0d));
            MiscUtils3.logIntMessage("\u964d\u566a,seekbar\u79fb\u52a8\u8ddd\u79bb\uff1a", moveDistance);
            volumeLayout.scrollView.smoothScrollTo(moveDistance, 0);
        }
        // Progress 0 uses the normal thumb drawable, and any other value the selected one.
        if (progress == 0) {
            volumeLayout.seekBar.setThumb(ContextCompat.getDrawable(context, R.drawable.icon_t2a_seekbar_thumb_nor));
        } else {
            volumeLayout.seekBar.setThumb(ContextCompat.getDrawable(context, R.drawable.icon_t2a_seekbar_thumb_sel));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Playing audio is paused when the user grabs the thumb, and scrollState is reset to 0.
        VolumeLayout volumeLayout = this.volumeLayout;
        if (volumeLayout.isPlaying) {
            volumeLayout.pause();
        }
        this.volumeLayout.scrollState = 0;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // When playing, the target time is progress/100 times audioDuration; progress 37 with a
        // duration of 60000 seeks to 22200.
        this.volumeLayout.scrollState = 0;
        if (this.volumeLayout.isPlaying) {
            this.volumeLayout.seekTo((int) Arith.mul(Arith.div((double) seekBar.getProgress(), 100.0d, 2), (double) this.volumeLayout.audioDuration));
        }
    }
}
