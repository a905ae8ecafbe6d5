package unnamed;

/**
 * The app's logger: the shared printer (visionlog) with its one-shot per-thread tag, which
 * ThreadLocalHolder holds.
 */
public abstract class AppLogger extends ThreadLocalHolder {
    public static final ThreadLocalHolder visionlog = holder;
}
