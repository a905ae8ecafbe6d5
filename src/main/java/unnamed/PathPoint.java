/*
 * Holds one x, y coordinate plus a list that starts empty.
 */
package unnamed;

import java.util.ArrayList;

public final class PathPoint {

    public ArrayList points;
    public float x, y;

    public PathPoint() {
        points = new ArrayList();
    }
}
