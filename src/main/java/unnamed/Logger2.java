package unnamed;

/**
 * Logging contract with plain messages, formatted messages and per-level checks.
 */
public interface Logger2 {
    void debug(String format, Object arg1, Object arg2);

    void warn(String format, Object arg, Exception e);

    void error(String msg, Throwable t);

    void debug(String msg);

    /**
     * The meaning of the int level is set by implementations.
     */
    boolean isLevelEnabled(int logLevel);

    void error(String msg);

    void warn(Object obj, String msg);

    void info(String msg);

    String getName();

    void trace(String msg);

    void info(Object obj, String msg);

    boolean isDebugEnabled();

    boolean isErrorEnabled();

    boolean isInfoEnabled();

    boolean isTraceEnabled();

    boolean isWarnEnabled();

    void warn(Object msg);
}
