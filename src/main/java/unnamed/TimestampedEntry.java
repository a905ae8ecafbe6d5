package unnamed;

/**
 * A cached value with its creation time and lifetime; this class fixes no time unit.
 */
public final class TimestampedEntry {
    public String value;
    public long createdAt;
    public long lifetime;
}
