/*
 * Touch listener for the two tracks of a SeparationLayout: kind 0 watches the voice track, other
 * kinds the accompaniment track. A move event on a paused track sets that track's needs-seek flag.
 * The listener returns the track's playing flag, so touches are consumed while the track plays and
 * passed on while it is paused.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.briretra.audiorecord.widget.SeparationLayout;

public final class SeparationTouchListener implements View.OnTouchListener {
    public final int kind;
    public final SeparationLayout layout;

    public SeparationTouchListener(SeparationLayout layout, int kind) {
        this.kind = kind;
        this.layout = layout;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (this.kind) {
            case 0:
                int voiceDefault = SeparationLayout.defaultValue;
                // Dragging while paused marks that a seek is
                // needed.
                if (event.getAction() == MotionEvent.ACTION_MOVE && !this.layout.voicePlaying) {
                    this.layout.voiceNeedsSeek = true;
                }
                // In Android, returning true from onTouch consumes the event, so while the voice
                // plays the view's own touch handling never runs and no seek flag is set.
                return this.layout.voicePlaying;
            default:
                int accompDefault = SeparationLayout.defaultValue;
                if (event.getAction() == MotionEvent.ACTION_MOVE && !this.layout.accompPlaying) {
                    this.layout.accompNeedsSeek = true;
                }

                return this.layout.accompPlaying;
        }
    }
}
