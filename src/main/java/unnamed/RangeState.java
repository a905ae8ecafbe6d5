/*
 * Mutable holder for a start and end int pair and an enabled flag.
 */
package unnamed;

public final class RangeState {
    public int start;
    public int end;
    public boolean enabled;
}
