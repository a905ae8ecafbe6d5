package unnamed;

/**
 * A mutable float coordinate pair; both fields start at 0.
 */
public final class FloatPoint {

    /**
     * The X.
     */
    public float x;

    /**
     * The Y.
     */
    public float y;
}
