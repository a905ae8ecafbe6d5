package unnamed;

/**
 * Added as a suppressed exception to an uncaught coroutine failure so the report names the
 * coroutine's context; it carries no stack trace of its own.
 */
public final class CoroutineContextDiagnostic extends RuntimeException {
    public final transient CoroutineContext context;

    public CoroutineContextDiagnostic(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public String getLocalizedMessage() {
        return String.valueOf(context);
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
