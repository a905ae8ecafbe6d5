/*
 * Immutable pairing of a text label with an x and y float position.
 */
package unnamed;

public final class LabelPoint {
    public final String label;
    public final float x;
    public final float y;

    public LabelPoint(String label, float x, float y) {
        this.label = label;
        this.y = y;
        this.x = x;
    }
}
