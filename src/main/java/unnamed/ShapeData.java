/*
 * Value holder for a path shape: a start point, a closed flag and a point list. The full
 * constructor copies the given list, so later changes to the caller's list do not reach it. The
 * list reference is final, but its contents can still be changed.
 */
package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class ShapeData {
    public PointF initialPoint;
    public boolean closed;
    public final ArrayList points;
    
    
    public ShapeData(PointF initialPoint, boolean closed, List points) {
        this.initialPoint = initialPoint;
        this.closed = closed;
        this.points = new ArrayList(points);
    }
    
    public ShapeData() {
        this.points = new ArrayList();
    }
    
    
    @Override
    public final String toString() {
        // numCurves reports the size of the point list.
        return "ShapeData{numCurves=" + this.points.size() + "closed=" + this.closed + '}';
    }
}
