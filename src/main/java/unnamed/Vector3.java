/*
 * Three mutable double coordinates. toString joins a helper's result for x, y and z with no
 * separator.
 */
package unnamed;

public final class Vector3 {
    public double x;
    public double y;
    public double z;

    @Override
    public final String toString() {
        return com.haibin.calendarview.c.b(this.x) + com.haibin.calendarview.c.b(this.y) + com.haibin.calendarview.c.b(this.z);
    }
}
