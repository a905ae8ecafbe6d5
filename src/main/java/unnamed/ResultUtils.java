package unnamed;

/** The exception of a failed kotlin.Result value, or null for a success value. */
public abstract class ResultUtils {
    public static Throwable exceptionOf(Object result) {
        return ResultHelper.exceptionOrNull(result);
    }
}
