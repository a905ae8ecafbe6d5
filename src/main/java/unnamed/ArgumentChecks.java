package unnamed;

/** Argument checks that throw IllegalArgumentException with the given message. */
public abstract class ArgumentChecks {
    public static void requireTrue(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
