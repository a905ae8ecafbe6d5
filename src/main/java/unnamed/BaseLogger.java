package unnamed;

import java.io.Serializable;

/**
 * Base of loggers that ignore markers: each call form of Logger and Logger2 goes to one of the
 * methods a subclass implements.
 */
public abstract class BaseLogger implements Logger, Serializable {

    public abstract void logFormatted(String format, Object arg1, Object arg2);

    public abstract void logFormattedException(String format, Object arg, Exception e);

    public abstract void logArgument(Object arg, String format);

    public abstract void logText(String msg);

    public abstract void logLine(String msg);

    public abstract void logValue(Object arg, String format);

    @Override
    public final void logFormatTwoArgs(String format, Object arg1, Object arg2) {
        logFormatted(format, arg1, arg2);
    }

    @Override
    public final void warn(String format, Object arg1, Object arg2) {
        logFormatted(format, arg1, arg2);
    }

    @Override
    public final void logFormatException(String format, Object arg, Exception e) {
        logFormattedException(format, arg, e);
    }

    @Override
    public final void logObjectFirst(Object arg, String format) {
        logArgument(arg, format);
    }

    @Override
    public final void logReversed(Object arg, String format) {
        logValue(arg, format);
    }

    @Override
    public final void debugMessage(String msg) {
        logText(msg);
    }

    @Override
    public final void debug(String msg) {
        logText(msg);
    }

    @Override
    public final void g(String msg) {
        logText(msg);
    }

    @Override
    public final void warnMessage(String msg) {
        logLine(msg);
    }

    @Override
    public final boolean isLevelEnabled(int level) {
        return CommonUtils3.isLevelEnabled(this, level);
    }
}
