package unnamed;

/** Rethrows an Error as is and gives a RuntimeException for any other throwable. */
public abstract class ThrowableUtils {
    public static RuntimeException propagate(Throwable error) {
        return Errors.wrapOrThrow(error);
    }
}
