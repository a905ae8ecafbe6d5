/*
 * Mutable holder pairing an integer count with a float scale.
 */
package unnamed;

public final class ValuePair {
    public int count;
    public float scale;
}
