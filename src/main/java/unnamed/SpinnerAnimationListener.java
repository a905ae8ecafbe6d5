/*
 * Drives a repeating spinner animation. Start resets the drawable's rotation count. Each repeat
 * saves the ring's trims and rotation as new starting values, moves to the next color, and sets
 * the start trim to the old end trim.
 */
package unnamed;

import android.view.animation.Animation;

public final class SpinnerAnimationListener implements Animation.AnimationListener {
    public final SpinnerDrawable drawable;
    public final SpinnerRing ring;

    public SpinnerAnimationListener(SpinnerDrawable spinnerDrawable, SpinnerRing spinnerRing) {
        this.drawable = spinnerDrawable;
        this.ring = spinnerRing;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        this.drawable.rotationCount = 0.0f;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        SpinnerRing spinnerRing = this.ring;
        spinnerRing.startingStartTrim = spinnerRing.startTrim;
        spinnerRing.startingEndTrim = spinnerRing.endTrim;
        spinnerRing.startingRotation = spinnerRing.rotation;
        // Wraps around the colors, e.g. with 3 colors index 2 goes to 0.
        spinnerRing.colorIndex = (spinnerRing.colorIndex + 1) % this.ring.colors.length;
        this.ring.currentColor = this.ring.colors[this.ring.colorIndex];
        this.ring.startTrim = this.ring.startingEndTrim;
        // When finishing is set, one repeat clears it, restores a 1332 ms duration and hides the
        // arrow instead of counting a rotation.
        if (this.drawable.finishing) {
            this.drawable.finishing = false;
            animation.setDuration(1332L);
            this.drawable.setArrowVisible(false);
        } else {
            // The rotation count cycles through 0 to 4, e.g. 4 goes back to 0.
            this.drawable.rotationCount = (this.drawable.rotationCount + 1.0f) % 5.0f;
        }
    }
}
