/*
 * Animator update listener that writes the animated float into a DropBoxHeader field and redraws
 * the header. Mode 0 drives field q directly. Any other mode drives field p, using p's current
 * value to decide the offset added to the animated value.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.scwang.smartrefresh.header.DropBoxHeader;

public final class DropBoxAnimListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final DropBoxHeader header;

    public DropBoxAnimListener(DropBoxHeader dropBoxHeader, int mode) {
        this.mode = mode;
        this.header = dropBoxHeader;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int currentMode = this.mode;
        DropBoxHeader dropBoxHeader = this.header;
        switch (currentMode) {
            case 0:
                dropBoxHeader.q = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                dropBoxHeader.invalidate();
                return;
            default:
                float progress = dropBoxHeader.p;
                // Between 1 and 3 the animated value is offset by the current stage
                if (!(progress < 1.0f) && !(progress >= 3.0f)) {
                    if (progress < 2.0f) {
                        // For example, p at 1.5 and an animated value of 0.7 give p = 1.7.
                        dropBoxHeader.p = ((Float) valueAnimator.getAnimatedValue()).floatValue() + 1.0f;
                    } else if (progress < 3.0f) {
                        dropBoxHeader.p = ((Float) valueAnimator.getAnimatedValue()).floatValue() + 2.0f;
                        // Only an exact 3.0 sets l; l is never cleared here.
                        if (dropBoxHeader.p == 3.0f) {
                            dropBoxHeader.l = true;
                        }
                    }
                } else {
                    // Below 1, or at 3 and above, the raw animated value is used.
                    dropBoxHeader.p = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                }
                dropBoxHeader.invalidate();
                return;
        }
    }
}
