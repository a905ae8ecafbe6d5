package unnamed;

import java.util.Objects;

/**
 * Holds the app's ad manager, and small helpers its callers share: null checks, suppressed
 * exceptions and identity strings for toString.
 */
public class AppAdManagerHolder {
    public static final AppAdManager instance = new AppAdManager();
    public static final AppAdManager adLoader = instance;

    public static <T> T requireNonNull(T value, String message) {
        return Objects.requireNonNull(value, message);
    }

    /** Adds suppressed to primary unless they are the same throwable. */
    public static void addSuppressed(Throwable primary, Throwable suppressed) {
        if (primary != suppressed) {
            primary.addSuppressed(suppressed);
        }
    }

    /** The identity hash of the object in hex, as Object.toString shows it. */
    public static String hashOf(Object object) {
        return Integer.toHexString(System.identityHashCode(object));
    }

    public static String addressOf(Object object) {
        return hashOf(object);
    }

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
