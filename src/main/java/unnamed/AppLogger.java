package unnamed;

/**
 * The app's logger: the shared printer (visionlog) with its one-shot per-thread tag, which
 * LoggerPrinter holds.
 */
public abstract class AppLogger extends LoggerPrinter {
    public static final LoggerPrinter visionlog = holder;
}
