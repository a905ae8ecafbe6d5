package unnamed;

/**
 * The keyframes an animation (BaseKeyframeAnimation) runs over: the keyframe for the current
 * progress, the progress range they cover, and whether a progress changes or repeats the value.
 */
public interface KeyframeSet {
    boolean isEmpty();

    /** Moves to the keyframe of this progress; true when the value may change. */
    boolean isValueChanged(float progress);

    Keyframe getCurrentKeyframe();

    float getStartProgress();

    float getEndProgress();

    /** True when this progress repeats the last one on the same keyframe. */
    boolean isCachedValueEnabled(float progress);
}
