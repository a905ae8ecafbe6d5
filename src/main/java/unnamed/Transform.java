/*
 * Holds a scale, an x and y position and an angle. copyFrom copies all four values from the second
 * transform into the first.
 */
package unnamed;

public final class Transform {
    public float scale;

    public int x;

    public int y;
    public float angle;

    public Transform() {
    }

    public static void copyFrom(Transform transform, Transform copy) {
        // Throws NullPointerException if the target is null; a null source fails on the next line.
        transform.getClass();
        transform.scale = copy.scale;
        transform.x = copy.x;
        transform.y = copy.y;
        transform.angle = copy.angle;
    }
}
