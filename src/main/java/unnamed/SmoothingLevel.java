/*
 * Three preset smoothing levels, each carrying a fixed float factor.
 */
package unnamed;

public enum SmoothingLevel {
    FIRST(0.1f),
    SECOND(0.26f),
    THIRD(0.6f);
    
    public final float factor;

    SmoothingLevel(float f) {
        this.factor = f;
    }
}
