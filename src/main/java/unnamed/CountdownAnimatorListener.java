/*
 * Copies a running animator's current value into one of two progress fields of a CsjCountdownView
 * and asks the view to redraw. Mode 0 drives countdownProgress, and any other mode drives
 * ringProgress.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.briretra.audiorecord.widget.CsjCountdownView;

public final class CountdownAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final CsjCountdownView countdownView;

    public CountdownAnimatorListener(CsjCountdownView view, int i) {
        this.mode = i;
        this.countdownView = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.mode) {
            case 0:
                this.countdownView.countdownProgress = (Float) valueAnimator.getAnimatedValue();
                this.countdownView.postInvalidate();
                return;
            default:
                this.countdownView.ringProgress = (Float) valueAnimator.getAnimatedValue();
                this.countdownView.postInvalidate();
                return;
        }
    }
}
