/*
 * Maps animation progress to two parabolic pulses that start and end at zero: height 0.6 peaking
 * at 0.125 over [0, 0.25), height 0.3 peaking at 0.625 over [0.5, 0.75), and 0 elsewhere.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class DoubleBounceInterpolator implements Interpolator {
    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float f) {
        float curve;
        float offset;
        if (f < 0.25f) {
            // At f = 0: -38.4 × 0.015625 = -0.6, plus 0.6 gives 0.
            curve = (float) Math.pow(f - 0.125, 2.0d) * -38.4f;
            offset = 0.6f;
        } else if (!(f >= 0.5d) || !(f < 0.75d)) {
            return 0.0f;
        } else {
            curve = (float) Math.pow(f - 0.625, 2.0d) * -19.2f;
            offset = 0.3f;
        }
        return curve + offset;
    }
}
