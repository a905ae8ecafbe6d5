/*
 * Groups three PointF values; the no-argument constructor fills all three with new points at (0,
 * 0) rather than leaving them null.
 */
package unnamed;

import android.graphics.PointF;

public final class PointTriple {
    public final PointF first;
    public final PointF second;
    public final PointF third;

    public PointTriple(PointF firstPoint, PointF secondPoint, PointF thirdPoint) {
        this.first = firstPoint;
        this.second = secondPoint;
        this.third = thirdPoint;
    }

    public PointTriple() {
        this(new PointF(), new PointF(), new PointF());
    }
}
