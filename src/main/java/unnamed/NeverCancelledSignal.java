package unnamed;

/**
 * Shared object whose role depends on how it is made; DEFAULT is the cancel signal of a clone
 * voice upload (AudioFileModel), which is never cancelled.
 */
public final class NeverCancelledSignal implements Cancellable {
    public static final NeverCancelledSignal DEFAULT = new NeverCancelledSignal();

    @Override
    public boolean isCancelled() {
        return false;
    }
}
