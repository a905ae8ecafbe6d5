/*
 * Holds one animation keyframe: a start value, an end value, the frames where it begins and ends,
 * and either one interpolator or separate x and y interpolators. getStartProgress and
 * getEndProgress turn these frames into fractions of the owning composition's frame span. Each
 * result is computed on the first call and cached, with Float.MIN_VALUE meaning not yet computed.
 * A keyframe with no composition is static and always spans progress 0 to 1.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;

import android.graphics.PointF;
import android.view.animation.Interpolator;

public class Keyframe {
    /**
     * These four caches start at fixed values and are not read anywhere in this class.
     */
    public float startValueCache;
    public float endValueCache;
    public int startIntCache;
    public int endIntCache;
    public float startProgress;
    public float endProgress;
    /**
     * Both control points start as null and nothing in this class sets them.
     */
    public PointF pathCp0;
    public PointF pathCp1;
    public final LottieComposition owner;
    public final Object startValue;
    public Object endValue;
    public final Interpolator interpolator;
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;
    public final float startFrame;
    /**
     * This stays null when the keyframe has no end frame, and getEndProgress then returns 1.
     */
    public Float endFrame;

    public Keyframe(LottieComposition composition, Object startValue, Object endValue, Interpolator interpolator, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame, Float endFrame) {
        this.startValueCache = -3987645.8f;
        this.endValueCache = -3987645.8f;
        this.startIntCache = 784923401;
        this.endIntCache = 784923401;
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.pathCp0 = null;
        this.pathCp1 = null;
        this.owner = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Uses a single interpolator and leaves both axis interpolators null.
     */
    public Keyframe(LottieComposition composition, Object startValue, Object endValue, Interpolator interpolator, float startFrame, Float endFrame) {
        this(composition, startValue, endValue, interpolator, null, null, startFrame, endFrame);
    }

    /**
     * Uses separate x and y interpolators with no end frame, so getEndProgress gives 1 for this
     * keyframe.
     */
    public Keyframe(LottieComposition composition, Object startValue, Object endValue, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame) {
        this(composition, startValue, endValue, null, xInterpolator, yInterpolator, startFrame, null);
    }

    /**
     * The start value is also the end value and there is no composition, so the frame fields are
     * never used for progress.
     */
    public Keyframe(Object startValue) {
        this.startValueCache = -3987645.8f;
        this.endValueCache = -3987645.8f;
        this.startIntCache = 784923401;
        this.endIntCache = 784923401;
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.pathCp0 = null;
        this.pathCp1 = null;
        this.owner = null;
        this.startValue = startValue;
        this.endValue = startValue;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public final float getEndProgress() {
        LottieComposition composition = this.owner;
        if (composition == null) {
            return 1.0f;
        }
        // Calls getStartProgress, so the start fraction is cached too. Example with composition
        // frames 0 to 100, startFrame 25 and endFrame 50: 0.25 + 25/100 = 0.5.
        if (this.endProgress == Float.MIN_VALUE) {
            if (this.endFrame == null) {
                this.endProgress = 1.0f;
            } else {
                this.endProgress = getStartProgress() + ((this.endFrame.floatValue() - this.startFrame) / (composition.getEndFrame() - composition.getStartFrame()));
            }
        }
        return this.endProgress;
    }

    public final float getStartProgress() {
        LottieComposition composition = this.owner;
        if (composition == null) {
            return 0.0f;
        }
        if (this.startProgress == Float.MIN_VALUE) {
            // Example with composition frames 10 to 110 and startFrame 35: (35 - 10) / 100 = 0.25.
            this.startProgress = (this.startFrame - composition.getStartFrame()) / (composition.getEndFrame() - composition.getStartFrame());
        }
        return this.startProgress;
    }

    public final boolean hasNoInterpolators() {
        // This is true only when all three interpolators are null, as in the single-value
        // constructor.
        return this.interpolator == null && this.xInterpolator == null && this.yInterpolator == null;
    }

    public final String toString() {
        return "Keyframe{startValue=" + this.startValue + ", endValue=" + this.endValue + ", startFrame=" + this.startFrame + ", endFrame=" + this.endFrame + ", interpolator=" + this.interpolator + '}';
    }
}
