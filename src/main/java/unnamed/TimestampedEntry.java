package unnamed;

/**
 * Key with creation and expiry times; this class fixes no time unit.
 */
public final class TimestampedEntry {
    public String key;
    public long createdAt;
    public long expiresAt;
}
