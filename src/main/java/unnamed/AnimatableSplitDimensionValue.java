/*
 * Joins two animatable float values into one value whose animation is a
 * SplitDimensionKeyframeAnimation built from each side's own animation. The combined value is
 * static only when both halves are, and it has no keyframe list of its own.
 */
package unnamed;

import java.util.List;

public final class AnimatableSplitDimensionValue implements AnimatableValue {
    public final AnimatableFloatValue first;
    public final AnimatableFloatValue second;

    public AnimatableSplitDimensionValue(final AnimatableFloatValue animatableFloatValue, final AnimatableFloatValue animatableFloatValue2) {
        this.first = animatableFloatValue;
        this.second = animatableFloatValue2;
    }
    
    @Override
    public final BaseKeyframeAnimation createAnimation() {
        // Both casts assume each half yields a FloatKeyframeAnimation; any other animation type
        // throws ClassCastException here.
        FloatKeyframeAnimation first = (FloatKeyframeAnimation) this.first.createAnimation();
        FloatKeyframeAnimation second = (FloatKeyframeAnimation) this.second.createAnimation();
        return new SplitDimensionKeyframeAnimation(first, second);
    }

    @Override
    public final List getKeyframes() {
        // Keyframes are held by first and second, so asking the combined value always throws.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public final boolean isStatic() {
        return this.first.isStatic() && this.second.isStatic();
    }
}
