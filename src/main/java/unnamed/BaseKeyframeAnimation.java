package unnamed;

import android.animation.TimeInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * -1 marks the start and end progress caches as unset. progress is kept within the keyframes'
 * start..end range.
 */
public abstract class BaseKeyframeAnimation {

    public final KeyframeSet keyframes;
    public PairInvoker valueCallback;
    public float progress = 0.0F;
    public float cachedStartProgress = -1.0F;
    public float cachedEndProgress = -1.0F;
    public boolean isFrozen = false;
    public final ArrayList listeners = new ArrayList(1);
    public Object cachedValue = null;

    public BaseKeyframeAnimation(List list) {
        // No keyframes, one keyframe and several keyframes each get a different set
        // implementation.
        keyframes = list.isEmpty() ? new PoolFactory(3) : (list.size() == 1 ? new SingleKeyframeProvider(list) : new KeyframeProvider(list));
    }

    public final void addListener(PathContent onValueChangedListener) {
        listeners.add(onValueChangedListener);
    }

    public final Keyframe getCurrentSegment() {
        Keyframe keyframe = keyframes.getCurrentKeyframe();
        SdkHolder.releaseRef();
        return keyframe;
    }

    public float getEndProgress() {
        if (cachedEndProgress == -1.0F) {
            cachedEndProgress = keyframes.getEndProgress();
        }
        return cachedEndProgress;
    }

    public final float getInterpolatedProgress() {
        Keyframe currentKeyframe = getCurrentSegment();
        if(!currentKeyframe.hasNoInterpolators()) {
            return currentKeyframe.interpolator.getInterpolation(getLinearProgress());
        }

        return 0.0F;
    }

    public final float getLinearProgress() {
        boolean isFrozen = this.isFrozen;
        if(!isFrozen) {
            Keyframe currentKeyframe = getCurrentSegment();
            if(!currentKeyframe.hasNoInterpolators()) {
                // Progress within the current segment. Example: segment 0.2..0.6 at progress 0.4
                // gives 0.5.
                return (this.progress - currentKeyframe.getStartProgress()) / (currentKeyframe.getEndProgress() - currentKeyframe.getStartProgress());
            }
        }

        return 0.0F;
    }

    public Object getValue() {
        float currentProgress = getLinearProgress();
        // The cached value is reused only when no value callback is set.
        if(valueCallback == null && keyframes.isCachedValueEnabled(currentProgress)) {
            return cachedValue;
        }

        Keyframe currentKeyframe = getCurrentSegment();
        TimeInterpolator xInterpolator = currentKeyframe.xInterpolator;
        TimeInterpolator yInterpolator = currentKeyframe.yInterpolator;
        Object value;
        if(xInterpolator != null && yInterpolator != null) {
            // Both interpolators receive the linear progress. Subclasses setting both must
            // override getSplitValue.
            value = getSplitValue(currentKeyframe, currentProgress, xInterpolator.getInterpolation(currentProgress), yInterpolator.getInterpolation(currentProgress));
        }
        else {
            value = getKeyframeValue(currentKeyframe, getInterpolatedProgress());
        }

        cachedValue = value;
        return value;
    }

    public Object getSplitValue(Keyframe keyframe, float x, float xProgress, float yProgress) {
        throw new UnsupportedOperationException("This animation does not support split dimensions!");
    }

    public abstract Object getKeyframeValue(Keyframe keyframe, float f);

    public void notifyListeners() {
        for(int i=0; i<listeners.size(); i++) {
            ((PathContent)listeners.get(i)).onValueChanged();
        }
    }

    public void setProgress(float progress) {
        KeyframeSet keyframesWrapper = keyframes;
        if(keyframesWrapper.isEmpty()) {
            return;
        }

        if(cachedStartProgress == -1.0F) {
            cachedStartProgress = keyframesWrapper.getStartProgress();
        }
        float startProgress = cachedStartProgress;
        if(progress < startProgress) {
            // A keyframe set whose real start is -1 cannot be told from the unset marker, so it is
            // read again on every call.
            if(startProgress == -1.0F) {
                cachedStartProgress = keyframesWrapper.getStartProgress();
            }
            progress = cachedStartProgress;
        }
        else if(progress > getEndProgress()) {
            progress = getEndProgress();
        }

        // An unchanged progress, including one clamped to the same bound, notifies no one.
        if(progress == this.progress) {
            return;
        }

        this.progress = progress;
        // Listeners are told only when the keyframe set reports that the value changed.
        if(keyframesWrapper.isValueChanged(progress)) {
            notifyListeners();
        }
    }

    public final void setValueCallback(PairInvoker pairValueCallback) {
        PairInvoker previousCallback = valueCallback;
        if(previousCallback != null) {
            previousCallback.getClass();
        }

        valueCallback = pairValueCallback;
    }
}
