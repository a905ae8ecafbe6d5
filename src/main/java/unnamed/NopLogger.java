/*
 * Provides a BaseLogger whose logging methods all discard their input. Its five level checks all
 * return false, so callers that test a level first skip building the message. INSTANCE is a shared
 * instance, and getName reports "NOP".
 */
package unnamed;

public final class NopLogger extends BaseLogger {
    public static final NopLogger INSTANCE = new NopLogger();
    /**
     * A fixed serialVersionUID keeps serialized NopLogger instances readable by later builds of
     * this class.
     */
    private static final long serialVersionUID = -517220405410904473L;

    @Override
    public final void logFormatted(String format, Object arg1, Object arg2) {
    }

    @Override
    public final void logFormattedException(String format, Object arg, Exception exc) {
    }

    @Override
    public final void logThrowable(String msg, Throwable throwable) {
    }

    @Override
    public final void logMessage(String msg) {
    }

    @Override
    public final void error(String msg) {
    }

    @Override
    public final void logArgument(Object arg, String format) {
    }

    @Override
    public final void logText(String msg) {
    }

    @Override
    public final String getName() {
        return "NOP";
    }

    @Override
    public final void logLine(String msg) {
    }

    @Override
    public final void logValue(Object arg, String format) {
    }

    /**
     * Like the other level checks, this returns false, so guarded debug output is never built.
     */
    @Override
    public final boolean isDebugEnabled() {
        return false;
    }

    @Override
    public final boolean isErrorEnabled() {
        return false;
    }

    @Override
    public final boolean isInfoEnabled() {
        return false;
    }

    @Override
    public final boolean isTraceEnabled() {
        return false;
    }

    @Override
    public final boolean isWarnEnabled() {
        return false;
    }

    @Override
    public final void warn(Object msg) {
    }
}
