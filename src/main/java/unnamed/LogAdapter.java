package unnamed;

/**
 * One output of the app's logger: it tells which messages it takes and hands them to its printer.
 * Without a printer it takes nothing.
 */
public class LogAdapter {
    public final LogPrinter printer;

    public LogAdapter() {
        this(null);
    }

    public LogAdapter(LogPrinter printer) {
        this.printer = printer;
    }

    public boolean isLoggable(int priority, String tag) {
        return printer != null;
    }

    public void log(int priority, String tag, String message) {
        printer.printBlock(priority, tag, message);
    }
}
