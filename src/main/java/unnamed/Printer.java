package unnamed;

/**
 * Writes one line of a log message, with its priority and tag, to its output.
 */
public interface Printer {
    void printLine(int priority, String tag, String message);
}
