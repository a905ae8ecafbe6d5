/*
 * Gives Logger2 implementations their level-filtered entry points: each final method checks one
 * isXxxEnabled() guard and, only if it passes, forwards to the single abstract log(level, message,
 * throwable, args) that subclasses implement. The level codes passed are 1 for error, 2 for warn,
 * 3 for info and 4 for debug. Format arguments are packed into an Object[], and a Throwable is
 * passed separately or as null. The name field is what readResolve uses to swap in the factory's
 * logger after deserialization.
 */
package unnamed;

import java.io.ObjectStreamException;
import java.io.Serializable;

public abstract class AbstractLogger implements Logger2, Serializable {
    private static final long serialVersionUID = -2529255052481744503L;
    /**
     * Logger name returned by getName; readResolve looks the logger up by this value after
     * deserialization.
     */
    public String name;

    @Override
    public final void error(String message) {
        if (isErrorEnabled()) {
            log(1, message, null, null);
        }
    }

    @Override
    public final void warn(Object arg) {
        if (isWarnEnabled()) {
            // Ignores any message of its own and, when warn is enabled, logs this fixed
            // socket-close text with arg filling its single {} placeholder.
            log(2, "Failed to close socket on proxy side: {}. It seems client have already closed connection.", null, new Object[]{arg});
        }
    }

    @Override
    public final void debugMessage(String message) {
        if (isDebugEnabled()) {
            log(4, message, null, null);
        }
    }

    @Override
    public final void logMessage(String message) {
        if (isInfoEnabled()) {
            log(3, message, null, null);
        }
    }

    @Override
    public final void warnMessage(String message) {
        if (isWarnEnabled()) {
            log(2, message, null, null);
        }
    }

    @Override
    public final void logFormatTwoArgs(String format, Object arg, Object secondArg) {
        if (isWarnEnabled()) {
            // A trailing Throwable is logged as the cause instead of a format argument
            if (secondArg instanceof Throwable) {
                log(2, format, (Throwable) secondArg, new Object[]{arg});
            } else {
                log(2, format, null, new Object[]{arg, secondArg});
            }
        }
    }

    @Override
    public final void logFormatException(String format, Object arg, Exception exception) {
        if (isErrorEnabled()) {
            log(1, format, exception, new Object[]{arg});
        }
    }

    @Override
    public final void logObjectFirst(Object arg, String format) {
        if (isDebugEnabled()) {
            log(4, format, null, new Object[]{arg});
        }
    }

    @Override
    public final void logReversed(Object arg, String format) {
        if (isErrorEnabled()) {
            log(1, format, null, new Object[]{arg});
        }
    }

    @Override
    public String getName() {
        return this.name;
    }

    public Object readResolve() throws ObjectStreamException {
        // Deserialization yields the logger that LoggerFactory returns for the name, in place of the read
        // copy.
        return LoggerFactory.getLogger(getName());
    }

    @Override
    public final boolean isLevelEnabled(int level) {
        // Level checks for arbitrary codes are delegated to CommonUtils3 with this logger as the
        // subject.
        return CommonUtils3.isLevelEnabled(this, level);
    }

    @Override
    public final void logThrowable(String message, Throwable throwable) {
        if (isErrorEnabled()) {
            log(1, message, throwable, null);
        }
    }

    /**
     * Single sink for every method above: level is 1 to 4 as used here, throwable is null when
     * there is no cause, and args is null for plain messages or holds the format arguments.
     */
    public abstract void log(int level, String message, Throwable throwable, Object[] args);
}
