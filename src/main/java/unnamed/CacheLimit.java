package unnamed;

/**
 * Shared object whose role depends on how it is made; DEFAULT is the cancel signal of a clone
 * voice upload (AudioFileModel), which is never cancelled.
 */
public final class CacheLimit implements Cancellable {
    public static final CacheLimit DEFAULT = new CacheLimit();

    @Override
    public boolean isCancelled() {
        return false;
    }
}
