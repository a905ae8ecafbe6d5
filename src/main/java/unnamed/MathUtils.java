package unnamed;

import android.graphics.PointF;

/** Interpolation and clamping of animation values. */
public abstract class MathUtils {
    /** A point that callers reuse instead of allocating one per frame. */
    public static final PointF sharedPoint = new PointF();

    public static float lerp(float a, float b, float fraction) {
        return a + fraction * (b - a);
    }

    /** (end - start) * fraction + offset. */
    public static float lerp(float end, float start, float fraction, float offset) {
        return (end - start) * fraction + offset;
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
