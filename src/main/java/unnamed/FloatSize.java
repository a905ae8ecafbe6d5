package unnamed;

/**
 * A mutable float width and height pair. toString gives e.g. "2.0x3.0".
 */
public final class FloatSize {

    /**
     * The Width.
     */
    public float width;
    /**
     * The Height.
     */
    public float height;

    /**
     * Instantiates a new Size.
     *
     * @param width the width
     * @param height the height
     */
    public FloatSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Instantiates a new Size of 1 x 1.
     */
    public FloatSize() {
        // Defaults to 1 x 1.
        this(1.0F, 1.0F);
    }

    // -------------------------------------------- 实现方法  --------------------------------------------
    @Override
    public final String toString() {
        return (new StringBuilder()).append(this.width).append("x").append(this.height).toString();
    }
}
