/*
 * Connects the denoise layout's SeekBar to its waveform scroll view and to playback. Every
 * progress change is stored in the layout and switches the thumb drawable. When the layout is idle
 * or seeking, the change also scrolls the waveform in proportion to progress out of 100. Touching
 * the bar pauses playback, and releasing it seeks a playing layout to the matching time.
 */
package unnamed;

import android.content.Context;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.utils.Arith;
import com.briretra.audiorecord.widget.DenoiseLayout;

public final class DenoiseSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final DenoiseLayout layout;

    public DenoiseSeekBarListener(DenoiseLayout denoiseLayout) {
        this.layout = denoiseLayout;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Context context;
        context = this.layout.context;
        this.layout.progress = progress;
        // While playing, the waveform scroll is skipped unless isSeeking is set. Progress is
        // scaled against waveWidth as a fraction of 100.
        if (!this.layout.isPlaying || this.layout.isSeeking) {
            int scrollX = (int) Arith.mulFloat(this.layout.waveWidth, (float) Arith.div(progress, 100.0d));
            MiscUtils3.logIntMessage("降噪,seekbar移动距离：", scrollX);
            this.layout.scrollView.smoothScrollTo(scrollX, 0);
        }
        // Progress 0 shows the "nor" thumb drawable; any other value shows the "sel" one.
        if (progress == 0) {
            this.layout.seekBar.setThumb(ContextCompat.getDrawable(context, R.drawable.icon_t2a_seekbar_thumb_nor));
        } else {
            this.layout.seekBar.setThumb(ContextCompat.getDrawable(context, R.drawable.icon_t2a_seekbar_thumb_sel));
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        if (this.layout.isPlaying) {
            this.layout.pause();
        }
        // scrollState is reset at both the start and the end of a drag, so a drag never leaves an
        // older scroll state behind.
        this.layout.scrollState = 0;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        this.layout.scrollState = 0;
        if (this.layout.isPlaying) {
            // The progress fraction out of 100 goes through Arith.div with a third argument of 2
            // and is then multiplied by audioDuration to give the seek position. Nothing seeks
            // when the layout is not playing.
            this.layout.seekTo((int) Arith.mul(Arith.div(seekBar.getProgress(), 100.0d, 2), this.layout.audioDuration));
        }
    }
}
