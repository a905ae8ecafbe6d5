/*
 * Mutable holder for a single String, null until it is assigned.
 */
package unnamed;

public final class TextHolder {
    public String text;
}
