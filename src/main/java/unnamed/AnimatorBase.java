/*
 * Drives a property animation one frame at a time: doAnimationFrame turns elapsed time into a
 * fraction, passes it through the interpolator, maps it onto each holder's keyframes and writes
 * each result to the target layout. setValues installs the holders with a name-keyed lookup and
 * clears initialized; initAnimation is left to subclasses. Per-thread lists group animations by
 * stage, and endAnimation removes this one from three of them and resets playState, so the next
 * frame restarts timing.
 */
package unnamed;

import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;

public abstract class AnimatorBase extends DeepCopyable {
    public static final AccelerateDecelerateInterpolator DEFAULT_INTERPOLATOR = new AccelerateDecelerateInterpolator();
    public static final long frameDelay = 10L;

    public static final ThreadLocal frameHandlers = new ThreadLocal<>();
    /**
     * Each thread gets its own stage lists; endAnimation reads the pending, ready and ending ones
     * as ArrayLists.
     */
    public static final ThreadLocalFactory pendingAnimations = new ThreadLocalFactory(6);
    public static final ThreadLocalFactory readyAnimations = new ThreadLocalFactory(7);
    public static final ThreadLocalFactory endingAnimations = new ThreadLocalFactory(8);
    public static final ThreadLocalFactory delayedAnimations = new ThreadLocalFactory(9);
    public static final ThreadLocalFactory startingAnimations = new ThreadLocalFactory(10);

    /**
     * 0 means not started; the first frame sets 1, values are computed only in states 1 and 2, and
     * endAnimation sets 0 again.
     */
    public int playState;
    public long duration;
    public long startDelay;
    public d21[] values;
    public int repeatCount;
    /**
     * Non-negative means the first frame starts this far into the run; negative means start from
     * zero.
     */
    public long seekTime;
    /**
     * Holders keyed by propertyName; with duplicate names only the last holder stays in the map.
     */
    public HashMap valuesMap;
    public ArrayList listeners;
    public Interpolator interpolator;
    public boolean initialized;
    public boolean inAnimationFrame;
    public long startTime;
    public boolean playing;

    /**
     * Advances every property to currentTime. Returns true only when fraction reached 1 with a
     * non-negative repeatCount.
     */
    public final boolean doAnimationFrame(long currentTime) {
        // On the first frame, startTime is backdated by seekTime and the seek is consumed; e.g.
        // currentTime 1000 and seekTime 300 give startTime 700.
        if (playState == 0) {
            playState = 1;
            if (seekTime < 0) {
                startTime = currentTime;
            } else {
                startTime = currentTime - seekTime;
                seekTime = -1;
            }
        }

        if (playState == 1 || playState == 2) {
            // Zero or negative duration jumps to fraction 1; e.g. duration 400 with 100 elapsed
            // gives 0.25.
            float fraction = duration > 0 ? (float) (currentTime - startTime) / duration : 1f;
            boolean hasNext;

            if (fraction >= 1f) {
                if (repeatCount >= 0) {
                    fraction = Math.min(fraction, 1f);
                    hasNext = true;
                } else {
                    // Whole elapsed cycles are added to the negative count, only the remainder is
                    // kept and startTime moves one duration on; e.g. fraction 2.5 with repeatCount
                    // -3 gives repeatCount -1 and fraction 0.5.
                    repeatCount += (int) fraction;
                    fraction = fraction % 1f;
                    startTime += duration;
                    hasNext = false;
                }
            } else {
                hasNext = false;
            }
            // A subclass other than LayoutAnimator fails here with ClassCastException before any
            // value is written.
            LayoutAnimator animator = (LayoutAnimator) this;
            fraction = interpolator.getInterpolation(fraction);

            int numValues = values.length;
            for (int i = 0; i < numValues; ++i) {
                d21 holder = values[i];
                KeyframeList frames = holder.keyframes;
                ArrayList keyframes = frames.keyframes;
                int count = frames.count;
                float value;
                if (count == 2) {
                    // Two keyframes: interpolate directly between the cached first and last values
                    if (frames.dirty) {
                        // First and last values are recomputed only while dirty is set, so
                        // keyframe edits must set it to be seen.
                        frames.dirty = false;
                        frames.firstValue = ((KeyPoint) keyframes.get(0)).value;
                        frames.lastValue = ((KeyPoint) keyframes.get(1)).value;
                        frames.deltaValue = frames.lastValue - frames.firstValue;
                    }
                    Evaluator evaluator = frames.evaluator;
                    float start = frames.firstValue;
                    // Without an evaluator the result is first plus delta times fraction, e.g. 10
                    // to 30 at 0.25 gives 15.
                    value = evaluator == null ? frames.deltaValue * fraction + start
                            : ((Number) evaluator.evaluate(fraction, Float.valueOf(start), Float.valueOf(frames.lastValue))).floatValue();
                } else if (fraction <= 0.0F) {
                    KeyPoint prev = (KeyPoint) keyframes.get(0);
                    KeyPoint next = (KeyPoint) keyframes.get(1);
                    float startValue = prev.value;
                    float endValue = next.value;
                    float prevFraction = prev.fraction;
                    // Fraction at or below 0 maps onto the first segment and can give a negative
                    // segmentFraction, e.g. keyframes at 0 and 0.5 with fraction -0.1 give -0.2.
                    float segmentFraction = (fraction - prevFraction) / (next.fraction - prevFraction);
                    Evaluator evaluator = frames.evaluator;
                    value = evaluator == null ? MathUtils.lerp(endValue, startValue, segmentFraction, startValue)
                            : ((Number) evaluator.evaluate(segmentFraction, Float.valueOf(startValue), Float.valueOf(endValue))).floatValue();
                } else if (!(fraction >= 1.0F)) {
                    // Find the segment that contains the fraction
                    KeyPoint prev = (KeyPoint) keyframes.get(0);
                    // Preset to the last value in case no keyframe lies above the fraction.
                    value = ((KeyPoint) keyframes.get(count - 1)).value;
                    for (int j = 1; j < count; j++) {
                        KeyPoint next = (KeyPoint) keyframes.get(j);
                        float nextFraction = next.fraction;
                        // The first keyframe above the fraction closes the segment; e.g. keyframes
                        // at 0, 0.5 and 1 with fraction 0.75 pick 0.5 to 1 with segmentFraction
                        // 0.5.
                        if (fraction < nextFraction) {
                            float prevFraction = prev.fraction;
                            float segmentFraction = (fraction - prevFraction) / (nextFraction - prevFraction);
                            float startValue = prev.value;
                            float endValue = next.value;
                            Evaluator evaluator = frames.evaluator;
                            value = evaluator == null ? MathUtils.lerp(endValue, startValue, segmentFraction, startValue)
                                    : ((Number) evaluator.evaluate(segmentFraction, Float.valueOf(startValue), Float.valueOf(endValue))).floatValue();
                            break;
                        }
                        prev = next;
                    }
                } else {
                    // Fraction at or above 1 maps onto the last segment.
                    KeyPoint prev = (KeyPoint) keyframes.get(count - 2);
                    KeyPoint next = (KeyPoint) keyframes.get(count - 1);
                    float startValue = prev.value;
                    float endValue = next.value;
                    float prevFraction = prev.fraction;
                    float segmentFraction = (fraction - prevFraction) / (next.fraction - prevFraction);
                    Evaluator evaluator = frames.evaluator;
                    value = evaluator == null ? MathUtils.lerp(endValue, startValue, segmentFraction, startValue)
                            : ((Number) evaluator.evaluate(segmentFraction, Float.valueOf(startValue), Float.valueOf(endValue))).floatValue();
                }
                holder.animatedValue = value;
            }

            // When listeners exist they are notified; the values are then written to the target.
            if (listeners != null && listeners.size() > 0) {
                UpdateNotifier.notifyListeners();
            }

            numValues = values.length;
            for (int i = 0; i < numValues; ++i) {
                d21 holder = values[i];
                FrameLayout target = animator.target;
                Object[] args = holder.setterArgs;
                FloatSetter floatSetter = holder.floatSetter;
                // Setter priority is floatSetter, then property, then the reflective setter; a
                // holder with none is skipped.
                if (floatSetter != null) {
                    floatSetter.setValue(target, holder.animatedValue);
                } else {
                    PropertySetter property = holder.property;
                    if (property != null) {
                        property.set(target, holder.animatedValue);
                    } else if (holder.setter != null) {
                        try {
                            // The holder's args array is reused every frame, with its first slot
                            // carrying the boxed value.
                            args[0] = holder.animatedValue;
                            holder.setter.invoke(target, args);
                        } catch (InvocationTargetException e) {
                            Log.e("PropertyValuesHolder", e.toString());
                        } catch (IllegalAccessException e) {
                            Log.e("PropertyValuesHolder", e.toString());
                        }
                    }
                }
            }
            return hasNext;
        }

        return false;
    }

    public abstract void initAnimation();

    /**
     * Only the calling thread's lists are affected, and the delayed and starting lists are not
     * touched.
     */
    public final void endAnimation() {
        ((ArrayList) pendingAnimations.get()).remove(this);
        ((ArrayList) readyAnimations.get()).remove(this);
        ((ArrayList) endingAnimations.get()).remove(this);
        playState = 0;
        if (inAnimationFrame && items != null) {
            // Handlers are stopped through a copy of items, so changes to items during the loop
            // cannot disturb it.
            ArrayList tmpHolders = (ArrayList) items.clone();
            int size = tmpHolders.size();
            for (int i = 0; i < size; i++) {
                ((AnimationHolder) tmpHolders.get(i)).handler.running = false;
            }
        }
        inAnimationFrame = false;
    }

    public final void setValues(d21... values) {
        int numValues = values.length;
        // The array is stored without copying, so later changes by the caller affect the
        // animation.
        this.values = values;
        valuesMap = new HashMap(numValues);
        for (int i = 0; i < numValues; ++i) {
            d21 valuesHolder = values[i];
            valuesMap.put(valuesHolder.propertyName, valuesHolder);
        }
        initialized = false;
    }
}
