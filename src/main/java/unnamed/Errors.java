package unnamed;

/** Rethrows an Error as is and gives a RuntimeException for any other throwable. */
public abstract class Errors {
    public static RuntimeException wrapOrThrow(Throwable error) {
        if (error instanceof Error) {
            throw (Error) error;
        }
        if (error instanceof RuntimeException) {
            return (RuntimeException) error;
        }
        return new RuntimeException(error);
    }

    public static RuntimeException propagate(Throwable error) {
        return wrapOrThrow(error);
    }
}
