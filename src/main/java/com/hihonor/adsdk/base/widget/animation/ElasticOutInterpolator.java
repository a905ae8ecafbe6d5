/*
 * Maps progress to an exponentially decaying sine that overshoots 1 and settles, fixed at exactly
 * 0 and 1; BreathingLightLayout uses it for its shake.
 */
package com.hihonor.adsdk.base.widget.animation;

import android.animation.TimeInterpolator;

/**
 * 弹性回弹插值器
 */
public class ElasticOutInterpolator implements TimeInterpolator {
    public ElasticOutInterpolator() {
    }

    @Override
    public float getInterpolation(float v) {
        double result = 1;
        if (v == 0) {
            return (float) 0;
        } else if (v == 1) {
            return (float) 1;
        } else {
            // At 0.1 the decay factor is 0.5 and the sine is 0.5, giving 1.25.
            result = 1 + Math.pow(2, -10 * v) * Math.sin((v * 10 - 3 / 4.0) * 2.094395160675049);
        }
        return (float) result;
    }
}
