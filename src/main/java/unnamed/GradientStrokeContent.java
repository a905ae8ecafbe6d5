/*
 * Strokes a path with an animated linear or radial gradient on top of BaseContent. The constructor
 * turns the stroke data into three keyframe animations (colours, start point, end point). It
 * subscribes to each one and adds each to the layer. On every draw it quantizes the three
 * animations' progress into a cache key and reuses or builds a shader for that key. It then sets
 * that shader on this.paint and hands off to BaseContent.draw. A colour value callback can later
 * replace the animated colours through resolveColors.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.collection.LongSparseArray;

public final class GradientStrokeContent extends BaseContent {
    public final String name;
    public final int gradientType;
    public final boolean hidden;
    /**
     * Quantization step for cache keys: each progress is multiplied by this and rounded. It is a
     * drawable-supplied value divided by 32 and truncated. When that value is under 32 it is 0,
     * every key becomes 17 and each cache keeps a single shader.
     */
    public final int tileSize;
    public final KeyframeInterpolator gradientColorAnimation;
    public final KeyframeInterpolator startPointAnimation;
    public final KeyframeInterpolator endPointAnimation;
    public ValueCallbackKeyframe colorCallbackAnimation;
    public final LongSparseArray linearGradientCache = new LongSparseArray();
    public final LongSparseArray radialGradientCache = new LongSparseArray();
    public final RectF bounds = new RectF();

    public GradientStrokeContent(vm0 drawable, AnimationLayer layer, GradientStrokeData stroke) {
        super(drawable, layer, capOf(MiscUtils3.decrementChecked(stroke.capType)), joinOf(MiscUtils3.decrementChecked(stroke.joinType)), stroke.miterLimit, stroke.opacity, stroke.width, stroke.lineDashPattern, stroke.dashOffset);
        this.name = stroke.name;
        this.gradientType = stroke.gradientType;
        this.hidden = stroke.hidden;
        this.tileSize = (int) (drawable.c.b() / 32.0F);
        this.gradientColorAnimation = (KeyframeInterpolator) stroke.gradientColor.createAnimation();
        this.gradientColorAnimation.addListener(this);
        layer.addAnimation(this.gradientColorAnimation);
        this.startPointAnimation = (KeyframeInterpolator) stroke.startPoint.createAnimation();
        this.startPointAnimation.addListener(this);
        layer.addAnimation(this.startPointAnimation);
        this.endPointAnimation = (KeyframeInterpolator) stroke.endPoint.createAnimation();
        this.endPointAnimation.addListener(this);
        layer.addAnimation(this.endPointAnimation);
    }

    // 0 = butt, 1 = round, anything else = square
    private static Paint.Cap capOf(int index) {
        return index != 0 ? (index != 1 ? Paint.Cap.SQUARE : Paint.Cap.ROUND) : Paint.Cap.BUTT;
    }

    // 0 = miter, 1 = round, 2 = bevel, anything else = none
    private static Paint.Join joinOf(int index) {
        return index != 0 ? (index != 1 ? (index != 2 ? null : Paint.Join.BEVEL) : Paint.Join.ROUND) : Paint.Join.MITER;
    }

    /**
     * The three rounded terms are folded into an int, and a zero term is skipped rather than
     * multiplied. With tileSize 10, start progress 0.5 gives 5, end progress 0.2 gives 2 and
     * colour progress 0 gives 0. So the key is 527*5 = 2635, then 2635*31*2 = 163370, and the
     * colour term is skipped. Overflow wraps silently.
     */
    public final int computeCacheKey() {
        float sp = this.startPointAnimation.progress;
        float ep = this.endPointAnimation.progress;
        int sc = Math.round((sp) * this.tileSize);
        int ec = Math.round((ep) * this.tileSize);
        int colorCount = Math.round((this.gradientColorAnimation.progress) * this.tileSize);
        int hash;
        if (sc != 0) {
            hash = 527 * sc;
        } else {
            hash = 17;
        }
        if (ec != 0) {
            hash = hash * 31 * ec;
        }
        if (colorCount != 0) {
            hash = hash * 31 * colorCount;
        }
        return hash;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (this.hidden) {
            return;
        }
        getBounds(bounds, parentMatrix, false);
        Shader shader;
        // gradientType 1 selects a linear gradient; every other value takes the radial branch, and
        // both branches use the same key.
        if (this.gradientType == 1) {
            long cacheKey = computeCacheKey();
            shader = (LinearGradient) this.linearGradientCache.get(cacheKey);
            // Animated values are read only on a cache miss. So callback colours that change while
            // progress stays the same keep the shader already cached.
            if (shader == null) {
                PointF startPoint = (PointF) this.startPointAnimation.getValue();
                PointF endPoint = (PointF) this.endPointAnimation.getValue();
                ColorStops colorStops = (ColorStops) this.gradientColorAnimation.getValue();
                int[] colors = resolveColors(colorStops.colors);
                float[] positions = colorStops.positions;
                LinearGradient lineGradient = new LinearGradient(startPoint.x, startPoint.y, endPoint.x, endPoint.y, colors, positions, Shader.TileMode.CLAMP);
                this.linearGradientCache.put(cacheKey, lineGradient);
                shader = lineGradient;
            }
        } else {
            long cacheKey2 = computeCacheKey();
            shader = (RadialGradient) this.radialGradientCache.get(cacheKey2);
            if (shader == null) {
                PointF startPoint2 = (PointF) this.startPointAnimation.getValue();
                PointF endPoint2 = (PointF) this.endPointAnimation.getValue();
                ColorStops colorStops2 = (ColorStops) this.gradientColorAnimation.getValue();
                int[] colors2 = resolveColors(colorStops2.colors);
                float[] positions2 = colorStops2.positions;
                // Centred on the start point, with radius equal to the start-to-end distance, e.g.
                // start (0,0) and end (3,4) give radius 5.
                RadialGradient radialGradient = new RadialGradient(startPoint2.x, startPoint2.y, (float) Math.hypot(endPoint2.x - startPoint2.x, endPoint2.y - startPoint2.y), colors2, positions2, Shader.TileMode.CLAMP);
                this.radialGradientCache.put(cacheKey2, radialGradient);
                shader = radialGradient;
            }
        }
        // A cached shader is handed the current parent matrix on every draw, so a reused shader
        // still follows the layer transform.
        shader.setLocalMatrix(parentMatrix);
        this.paint.setShader(shader);
        super.draw(canvas, parentMatrix, parentAlpha);
    }

    /**
     * Returns the input unchanged when no colour callback is set. With equal lengths, the callback
     * values overwrite the passed ColorStops array in place. With different lengths a new array is
     * allocated, e.g. 3 stops and 2 callback colours give int[2]. A null callback element throws
     * NullPointerException on unboxing.
     */
    public final int[] resolveColors(int[] colors) {
        ValueCallbackKeyframe callbackAnimation = this.colorCallbackAnimation;
        if (callbackAnimation != null) {
            Integer[] dynamicColors = (Integer[]) callbackAnimation.getValue();
            if (colors.length == dynamicColors.length) {
                for (int i = 0; i < colors.length; i++) {
                    colors[i] = dynamicColors[i];
                }
            } else {
                colors = new int[dynamicColors.length];
                for (int i = 0; i < dynamicColors.length; i++) {
                    colors[i] = dynamicColors[i];
                }
            }
        }
        return colors;
    }

    @Override
    public final void addValueCallback(PairInvoker property, Object callback) {
        super.addValueCallback(property, callback);
        // Matched by reference against the shared empty Integer array; any other callback only
        // reaches the base class.
        if ((callback == DrawingConstants.emptyIntegerArray)) {
            if ((this.colorCallbackAnimation != null)) {
                // The earlier colour callback animation leaves the layer before its replacement is
                // added, so this object registers only one.
                this.layer.removeAnimation(this.colorCallbackAnimation);
            }
            this.colorCallbackAnimation = new ValueCallbackKeyframe(property, null);
            this.colorCallbackAnimation.addListener(this);
            this.layer.addAnimation(this.colorCallbackAnimation);
        }
    }
}
