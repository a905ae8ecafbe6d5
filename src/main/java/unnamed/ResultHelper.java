package unnamed;

import kotlin.Result;

/** The exception of a failed kotlin.Result value, or null for a success value. */
public abstract class ResultHelper {
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
