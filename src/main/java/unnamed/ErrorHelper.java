package unnamed;

/** Throws the exceptions of failed checks. */
public abstract class ErrorHelper {
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void raise(String message) {
        throw new IllegalStateException(message);
    }
}
