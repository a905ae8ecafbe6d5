/*
 * Serves a keyframe set made of a single keyframe, the first in the list given to the constructor;
 * an empty list throws there. The progress bounds come from that keyframe, it is returned for any
 * progress, and isEmpty is always false.
 */
package unnamed;

import java.util.List;

public final class SingleKeyframeProvider implements KeyframeSet {
    /**
     * Last progress passed to isCachedValueEnabled, -1 until the first call. Only a repeat of the last
     * value returns true.
     */
    public float startProgress = -1.0f;
    public final Keyframe keyframe;

    public SingleKeyframeProvider(List<? extends Keyframe> list) {
        this.keyframe = (Keyframe)list.get(0);
    }

    @Override
    public final Keyframe getCurrentKeyframe() {
        return this.keyframe;
    }

    @Override
    public final float getStartProgress() {
        return this.keyframe.getStartProgress();
    }

    @Override
    public final boolean isCachedValueEnabled(float f) {
        if (this.startProgress == f) {
            return true;
        }
        this.startProgress = f;
        return false;
    }

    @Override
    public final boolean isValueChanged(float f) {
        // The progress argument is ignored. Values change only when the keyframe has
        // interpolators.
        return !this.keyframe.hasNoInterpolators();
    }

    @Override
    public final float getEndProgress() {
        return this.keyframe.getEndProgress();
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }
}
