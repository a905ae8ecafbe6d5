/*
 * Mutable holder for a single long timestamp, with no logic of its own.
 */
package unnamed;

public final class TimestampHolder {
    public long timestamp;
}
