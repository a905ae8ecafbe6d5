/*
 * Logging contract with level checks for trace, debug, info, warn and error, a level query by int,
 * and message methods taking format arguments, objects or throwables.
 */
package unnamed;

public interface Logger2 {
    void logFormatTwoArgs(String format, Object arg1, Object arg2);

    void logFormatException(String format, Object arg, Exception e);

    void logThrowable(String msg, Throwable t);

    void debugMessage(String msg);

    boolean isLevelEnabled(int logLevel);

    void error(String msg);

    void logReversed(Object arg, String msg);

    void logMessage(String msg);

    String getName();

    void warnMessage(String msg);

    void logObjectFirst(Object arg, String msg);

    boolean isDebugEnabled();

    boolean isErrorEnabled();

    boolean isInfoEnabled();

    boolean isTraceEnabled();

    boolean isWarnEnabled();

    void warn(Object msg);
}
