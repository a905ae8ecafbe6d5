/*
 * Mutable holder for one float, starting at 0, that callers can share and update in place.
 */
package unnamed;

public final class ValueHolder {
    public float value;
}
