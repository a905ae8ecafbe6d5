/*
 * Parses animation keyframes from a JSON reader and builds the easing curves between them.
 * parseKeyframe picks one of three shapes: a bare static value, a spatial keyframe with one out/in
 * control-point pair, or a multi-dimensional one whose x and y axes can get separate curves. Each
 * curve comes from createInterpolator, which clamps the control points, looks them up in a shared
 * weakly held cache keyed by a float-based hash, and builds a cubic path interpolator on a miss.
 * The cache is created lazily and every access to it holds the class lock.
 */
package unnamed;

import android.graphics.PointF;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.collection.SparseArrayCompat;
import androidx.core.view.animation.PathInterpolatorCompat;

import java.lang.ref.WeakReference;

public abstract class InterpolatorUtils {

    /**
     * Shared by all threads under the class lock; values are weak, so a curve no longer used
     * elsewhere can be collected and later rebuilt. Stays null until the first createInterpolator
     * call.
     */
    public static SparseArrayCompat<WeakReference<Interpolator>> cache;
    /**
     * Default curve for keyframes without a complete control-point pair and for held keyframes.
     */
    public static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();

    public static Interpolator createInterpolator(PointF controlPoint1, PointF controlPoint2) {
        // Clamps x into [-1, 1] and y into [-100, 100]; the PointF arguments are changed in place,
        // so callers keep the clamped values.
        controlPoint1.x = MathUtils.clamp(controlPoint1.x, -1f, 1f);
        controlPoint1.y = MathUtils.clamp(controlPoint1.y, -100f, 100f);
        controlPoint2.x = MathUtils.clamp(controlPoint2.x, -1f, 1f);
        controlPoint2.y = MathUtils.clamp(controlPoint2.y, -100f, 100f);
        // The key is taken after clamping, so inputs that clamp to the same points share one cache
        // entry.
        int hash = getHash(controlPoint1.x, controlPoint1.y, controlPoint2.x, controlPoint2.y);
        WeakReference<Interpolator> ref = null;
        // Lazy creation and lookup sit under one lock so two threads cannot each create a separate
        // array.
        synchronized (InterpolatorUtils.class) {
            if (cache == null) {
                cache = new SparseArrayCompat<>();
            }
            ref = cache.get(hash);
        }
        // A hit whose referent has been collected falls through, and the curve is rebuilt and
        // cached again under the same key.
        if (ref != null) {
            Interpolator interpolator = ref.get();
            if (ref != null && interpolator != null) {
                return interpolator;
            }
        }
        Interpolator interpolator;
        // PathInterpolatorCompat.create builds a cubic Bezier from (0,0) through the two control
        // points to (1,1).
        try {
            interpolator =
                    PathInterpolatorCompat.create(
                            controlPoint1.x, controlPoint1.y, controlPoint2.x, controlPoint2.y);
        } catch (IllegalArgumentException e) {
            // For a looping path, the first x is capped at 1 and the second x raised to 0; e.g.
            // (0.9, 0) and (-0.5, 1) become (0.9, 0) and (0, 1). Any other
            // IllegalArgumentException falls back to a linear curve.
            if ("The Path cannot loop back on itself.".equals(e.getMessage())) {
                interpolator =
                        PathInterpolatorCompat.create(
                                Math.min(controlPoint1.x, 1f),
                                controlPoint1.y,
                                Math.max(controlPoint2.x, 0),
                                controlPoint2.y);
            } else {
                interpolator = new LinearInterpolator();
            }
        }
        try {
            // The weak reference lets the cache hold the curve without keeping it alive.
            cacheInterpolator(hash, new WeakReference<>(interpolator));
        } catch (ArrayIndexOutOfBoundsException e) {
            // Caching is best-effort; the interpolator is still usable.
        }
        return interpolator;
    }

    public static void cacheInterpolator(int hash, WeakReference<Interpolator> interpolator) {
        synchronized (InterpolatorUtils.class) {
            cache.put(hash, interpolator);
        }
    }

    /**
     * Reads one keyframe at the reader's current position. Scale multiplies values and the to/ti
     * spatial points, while control points are read with scale 1 because they lie in the unit
     * easing square. A static keyframe consumes only its value; a spatial one consumes a whole
     * object, skipping keys it does not know.
     */
    public static <T> Keyframe<T> parseKeyframe(
            JsonReader reader,
            Composition composition,
            float scale,
            ValueParser<T> valueInterpolator,
            boolean spatialKeyframe,
            boolean multiDimensional) {
        // Multi-dimensional branch: o and i may each be an object with per-axis x and y, which
        // yields one curve for each axis.
        if (spatialKeyframe && multiDimensional) {
            reader.beginObject();
            PointF outInterpolator = null;
            PointF inInterpolator = null;
            PointF outFirst = null;
            PointF outSecond = null;
            PointF inFirst = null;
            PointF inSecond = null;
            float startFrame = 0f;
            T startValue = null;
            T endValue = null;
            boolean hold = false;
            PointF startPoint = null;
            PointF endPoint = null;
            while (reader.hasNext()) {
                // Indices follow NAMES: 0 t start frame, 1 s start value, 2 e end value, 3 o out
                // control point, 4 i in control point, 5 h hold flag, 6 to and 7 ti spatial
                // points.
                switch (reader.selectName(NAMES)) {
                    case 0:
                        startFrame = (float) reader.nextDouble();
                        break;
                    case 1:
                        startValue = valueInterpolator.interpolate(reader, scale);
                        break;
                    case 2:
                        endValue = valueInterpolator.interpolate(reader, scale);
                        break;
                    case 3:
                        // peek() reports 3 for an object and 7 for a number
                        if (reader.peek() == 3) {
                            reader.beginObject();
                            float outPointX = 0;
                            float outPointY = 0;
                            float inPointX = 0;
                            float inPointY = 0;
                            while (reader.hasNext()) {
                                switch (reader.selectName(POINT_NAMES)) {
                                    case 0:
                                        // x may be one number used by both curves, or an array
                                        // whose second number, if present, goes to the second
                                        // curve; e.g. {"x": [0.2, 0.6]} gives 0.2 to the first and
                                        // 0.6 to the second, while {"x": 0.2} gives 0.2 to both.
                                        if (reader.peek() == 7) {
                                            outPointX = (float) reader.nextDouble();
                                            inPointX = outPointX;
                                        } else {
                                            reader.beginArray();
                                            outPointX = (float) reader.nextDouble();
                                            if (reader.peek() == 7) {
                                                inPointX = (float) reader.nextDouble();
                                            } else {
                                                // A one-element array reuses its single entry for
                                                // the second curve.
                                                inPointX = outPointX;
                                            }
                                            reader.endArray();
                                        }
                                        break;
                                    case 1:
                                        if (reader.peek() == 7) {
                                            outPointY = (float) reader.nextDouble();
                                            inPointY = outPointY;
                                        } else {
                                            reader.beginArray();
                                            outPointY = (float) reader.nextDouble();
                                            if (reader.peek() == 7) {
                                                inPointY = (float) reader.nextDouble();
                                            } else {
                                                inPointY = outPointY;
                                            }
                                            reader.endArray();
                                        }
                                        break;
                                    default:
                                        reader.skipValue();
                                }
                            }
                            // outFirst holds the first entries of x and y, outSecond the second;
                            // they later pair with inFirst and inSecond to build the two curves. A
                            // missing x or y key leaves that coordinate at 0.
                            outFirst = new PointF(outPointX, outPointY);
                            outSecond = new PointF(inPointX, inPointY);
                            reader.endObject();
                        } else {
                            // The plain form gives one control point shared by both axes, read as
                            // a point with scale 1.
                            outInterpolator = JsonUtils.jsonToPoint(reader, 1f);
                        }
                        break;
                    case 4:
                        // Same layout as o, filling the in-side points that end each curve.
                        if (reader.peek() == 3) {
                            reader.beginObject();
                            float outPointX = 0;
                            float outPointY = 0;
                            float inPointX = 0;
                            float inPointY = 0;
                            while (reader.hasNext()) {
                                switch (reader.selectName(POINT_NAMES)) {
                                    case 0:
                                        if (reader.peek() == 7) {
                                            outPointX = (float) reader.nextDouble();
                                            inPointX = outPointX;
                                        } else {
                                            reader.beginArray();
                                            outPointX = (float) reader.nextDouble();
                                            if (reader.peek() == 7) {
                                                inPointX = (float) reader.nextDouble();
                                            } else {
                                                inPointX = outPointX;
                                            }
                                            reader.endArray();
                                        }
                                        break;
                                    case 1:
                                        if (reader.peek() == 7) {
                                            outPointY = (float) reader.nextDouble();
                                            inPointY = outPointY;
                                        } else {
                                            reader.beginArray();
                                            outPointY = (float) reader.nextDouble();
                                            if (reader.peek() == 7) {
                                                inPointY = (float) reader.nextDouble();
                                            } else {
                                                inPointY = outPointY;
                                            }
                                            reader.endArray();
                                        }
                                        break;
                                    default:
                                        reader.skipValue();
                                }
                            }
                            inFirst = new PointF(outPointX, outPointY);
                            inSecond = new PointF(inPointX, inPointY);
                            reader.endObject();
                        } else {
                            inInterpolator = JsonUtils.jsonToPoint(reader, 1f);
                        }
                        break;
                    case 5:
                        // Only the integer 1 marks a hold; any other value lets the keyframe
                        // animate.
                        hold = reader.nextInt() == 1;
                        break;
                    case 6:
                        // to and ti are scaled like values because they are positions, not easing
                        // points.
                        startPoint = JsonUtils.jsonToPoint(reader, scale);
                        break;
                    case 7:
                        endPoint = JsonUtils.jsonToPoint(reader, scale);
                        break;
                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();
            Interpolator interpolator = LINEAR_INTERPOLATOR;
            Interpolator tangent1Interp = null;
            Interpolator tangent2Interp = null;
            // A hold copies the start value to the end and keeps the linear curve. A plain o/i
            // pair wins over per-axis objects; if neither form is complete on both sides, the
            // keyframe stays linear.
            if (hold) {
                endValue = startValue;
            } else if (outInterpolator != null && inInterpolator != null) {
                interpolator = createInterpolator(outInterpolator, inInterpolator);
            } else if (outFirst != null
                    && outSecond != null
                    && inFirst != null
                    && inSecond != null) {
                tangent1Interp = createInterpolator(outFirst, inFirst);
                tangent2Interp = createInterpolator(outSecond, inSecond);
                // Per-axis keyframes carry no single interpolator, only the two axis curves.
                interpolator = null;
            }
            final Keyframe<T> keyframe;
            // Both axis curves are non-null only in the per-axis case, so that case alone uses the
            // two-curve constructor.
            if (tangent1Interp != null && tangent2Interp != null) {
                keyframe = new Keyframe<>(composition, startValue, endValue,
                        tangent1Interp, tangent2Interp,
                        startFrame);
            } else {
                keyframe = new Keyframe<>(composition, startValue, endValue, interpolator, startFrame, null);
            }
            keyframe.startPoint = startPoint;
            keyframe.endPoint = endPoint;
            return keyframe;
        } else if (spatialKeyframe) {
            reader.beginObject();
            PointF outInterpolator = null;
            PointF inInterpolator = null;
            float startFrame = 0f;
            T startValue = null;
            T endValue = null;
            boolean hold = false;
            PointF startPoint = null;
            PointF endPoint = null;
            while (reader.hasNext()) {
                switch (reader.selectName(NAMES)) {
                    case 0:
                        startFrame = (float) reader.nextDouble();
                        break;
                    case 1:
                        startValue = valueInterpolator.interpolate(reader, scale);
                        break;
                    case 2:
                        endValue = valueInterpolator.interpolate(reader, scale);
                        break;
                    case 3:
                        outInterpolator = JsonUtils.jsonToPoint(reader, 1f);
                        break;
                    case 4:
                        inInterpolator = JsonUtils.jsonToPoint(reader, 1f);
                        break;
                    case 5:
                        hold = reader.nextInt() == 1;
                        break;
                    case 6:
                        startPoint = JsonUtils.jsonToPoint(reader, scale);
                        break;
                    case 7:
                        endPoint = JsonUtils.jsonToPoint(reader, scale);
                        break;
                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();
            Interpolator interpolator = LINEAR_INTERPOLATOR;
            // Same choice as the multi-dimensional branch, without the per-axis form.
            if (hold) {
                endValue = startValue;
            } else if (outInterpolator != null && inInterpolator != null) {
                interpolator = createInterpolator(outInterpolator, inInterpolator);
            }
            Keyframe<T> keyframe = new Keyframe<>(composition, startValue, endValue, interpolator,
                    startFrame, null);
            keyframe.startPoint = startPoint;
            keyframe.endPoint = endPoint;
            return keyframe;
        } else {
            // Non-spatial keyframes are just the parsed value, wrapped by the one-argument
            // constructor with no frame or curve read.
            T value = valueInterpolator.interpolate(reader, scale);
            return new Keyframe<>(value);
        }
    }

    /**
     * The argument order fixes the indices selectName returns in parseKeyframe; reordering these
     * names changes which field each case fills.
     */
    public static final JsonReaderNames NAMES = JsonReaderNames.of("t", "s", "e", "o", "i", "h", "to", "ti");
    public static final JsonReaderNames POINT_NAMES = JsonReaderNames.of("x", "y");

    /**
     * Folds each nonzero coordinate in by multiplying and truncating to int; a zero coordinate
     * leaves the hash unchanged. E.g. (0.5, 0, 0.5, 1): 17 becomes (int)(31*17*0.5)=263, stays
     * 263, then (int)(31*263*0.5)=4076, then 31*4076*1=126356.
     */
    private static int getHash(float x1, float y1, float x2, float y2) {
        int hash = 17;
        hash = x1 != 0 ? (int) (31 * hash * x1) : hash;
        hash = y1 != 0 ? (int) (31 * hash * y1) : hash;
        hash = x2 != 0 ? (int) (31 * hash * x2) : hash;
        hash = y2 != 0 ? (int) (31 * hash * y2) : hash;
        return hash;
    }
}
