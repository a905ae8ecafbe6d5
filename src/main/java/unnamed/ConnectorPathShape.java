/*
 * Keyframe whose path is built once, in the constructor, from the wrapped keyframe's start and end
 * values and control points. path stays null when either end is null or both ends are equal.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

public final class ConnectorPathShape extends Keyframe {
    public Path path;
    public final Keyframe original;

    public ConnectorPathShape(Composition composition, Keyframe keyframe2) {
        super(composition, keyframe2.startValue, keyframe2.endValue, keyframe2.interpolator, keyframe2.xInterpolator, keyframe2.yInterpolator, keyframe2.startFrame, keyframe2.endFrame);
        this.original = keyframe2;
        buildPath();
    }

    /**
     * Control points are offsets from their end points. Start (0,0), end (10,0), startPoint (2,3)
     * and endPoint (-2,3) give cubicTo(2,3, 8,3, 10,0).
     */
    public final void buildPath() {
        boolean z;
        boolean z2 = false;
        if (this.endValue == null || this.startValue == null) {
            z = false;
        } else {
            z = ((PointF) this.startValue).equals(((PointF) this.endValue).x, ((PointF) this.endValue).y);
        }
        if (this.startValue != null && this.endValue != null && !z) {
            PointF pointF = (PointF) this.startValue;
            PointF pointF2 = (PointF) this.endValue;
            PointF pointF3 = this.original.startPoint;
            PointF pointF4 = this.original.endPoint;
            ThreadLocalFactory threadLocalFactory = PathBuilder.CACHE;
            Path path2 = new Path();
            path2.moveTo(pointF.x, pointF.y);
            // A curve needs both control points. If both have zero length, the path is a straight
            // lineTo instead.
            if (!(pointF3 == null || pointF4 == null || (pointF3.length() == 0.0f && pointF4.length() == 0.0f))) {
                z2 = true;
            }
            if (z2) {
                float f = pointF.x;
                float f2 = pointF3.x;
                float f3 = pointF.y;
                float f4 = pointF3.y;
                float f5 = pointF2.x;
                float f6 = pointF4.x;
                float f7 = pointF2.y;
                float f8 = pointF4.y;
                path2.cubicTo(f + f2, f3 + f4, f5 + f6, f7 + f8, pointF2.x, pointF2.y);
            } else {
                path2.lineTo(pointF2.x, pointF2.y);
            }
            this.path = path2;
        }
    }
}
