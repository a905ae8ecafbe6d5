/*
 * Produces the float value of an animation segment: a value callback, when set, supplies it;
 * otherwise the keyframe's boxed start and end are unboxed once into its float caches and blended
 * by keyframeProgress.
 */
package unnamed;

import java.util.List;

public final class FloatKeyframeAnimation extends KeyframeAnimation {
    public FloatKeyframeAnimation(List keyframes) {
        super(keyframes);
    }

    @Override
    public final Object getKeyframeValue(Keyframe keyframe, float keyframeProgress) {

        // Boxes the float result for the base class's generic contract.
        return this.interpolateValue(keyframe, keyframeProgress);

    }



    public final float getCurrentValue() {
        // Uses the segment and progress the base class holds for the current frame.
        return this.interpolateValue(this.getCurrentSegment(), this.getInterpolatedProgress());
    }

    public final float interpolateValue(Keyframe keyframe, float keyframeProgress) {
        Object startObj = keyframe.startValue;


        // A keyframe missing either end value reports an error and yields 0.
        if (startObj != null && keyframe.endValue != null) {
            ValueCallback2 valueCallback = this.valueCallback;
            if (valueCallback != null) {
                keyframe.endFrame.getClass();
                Object start = keyframe.startValue;
                Object end = keyframe.endValue;
                this.getLinearProgress();
                // The callback's result is cast to Float, so it must return one.
                return (Float) valueCallback.evaluate(start, end);
            }

            // -3987645.8F marks a cache slot that has not been filled yet
            if (keyframe.startValueCache == -3987645.8F) {
                keyframe.startValueCache = (Float) startObj;
            }
            float startValue = keyframe.startValueCache;

            if (keyframe.endValueCache == -3987645.8F) {
                keyframe.endValueCache = (Float) keyframe.endValue;
            }

            return MathUtils.lerp(startValue, keyframe.endValueCache, keyframeProgress);
        }
        ErrorUtils.fail("Missing values for keyframe.");
        return 0.0F;
    }
}
