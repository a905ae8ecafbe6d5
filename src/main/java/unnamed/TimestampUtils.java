package unnamed;

/**
 * Builds names stamped with the current time.
 */
public final class TimestampUtils {
    private TimestampUtils() {
    }

    /** Appends the current time in milliseconds, then suffix, to sb and returns the text. */
    public static String appendTimestamp(String suffix, StringBuilder sb) {
        sb.append(System.currentTimeMillis());
        sb.append(suffix);
        return sb.toString();
    }
}
