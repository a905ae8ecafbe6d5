package unnamed;

/** Gives the logger for a name; with no logging backend bound every name gets the no-op one. */
public abstract class LoggerFactory {
    public static Logger getLogger(String name) {
        return NopLogger.INSTANCE;
    }
}
