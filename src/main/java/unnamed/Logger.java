package unnamed;

/** A named logger with the plain message forms its callers use. */
public interface Logger extends Logger2 {
    void debug(String msg);

    /** Logs a message at debug level. */
    void g(String msg);

    void warn(String format, Object arg1, Object arg2);
}
