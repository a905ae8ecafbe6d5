/*
 * Shapes progress into one pulse: input is scaled to 0–6, the first third rises along a sine from
 * 0 to 1, and the rest falls back to 0 along a squared sine; input outside 0 to just below 1 gives
 * 0.
 */
package com.hihonor.adsdk.base.widget.animation;

/**
 * 呼吸插值器：前段为正弦上升，后段为平方后的正弦衰减
 */
public class BreathePulseInterpolator implements android.animation.TimeInterpolator {
    public BreathePulseInterpolator() {
    }

    @Override
    public float getInterpolation(float input) {
        double result;
        input *= 6.0F;
        if (input >= 0.0F && input < 2.0000002F) {
            result = Math.sin(3.141592653589793 / 2 * 1 * (input - 1 - (float) 0)) * 0.5 + 0.5;
            return (float) result;
        }
        if (input >= 2.0000002F && input < 6) {
            // At input 0.5 the scaled value is 3, and the sine term gives about 0.854, which
            // squares to about 0.729.
            result = Math.sin(0.7853982102108296 * (input - 2.0f * (float) 4 - (float) 0)) * 0.5 + 0.5;
            result = Math.pow(result, 2);
            return (float) result;
        }
        return (float) 0;

    }
}
