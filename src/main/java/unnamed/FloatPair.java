/*
 * A mutable holder for two float values, with public first and second fields.
 */
package unnamed;

public final class FloatPair {
    public float first;
    public float second;
}
