package unnamed;

import java.io.Closeable;

/**
 * Abstract base that is both a CoroutineDispatcher and Closeable. Its static block only reads
 * CoroutineDispatcher.Key.
 */
public abstract class ClosableResource extends CoroutineDispatcher implements Closeable {
    static {
        // References the parent's shared key.
        CoroutineDispatcher.Key.getClass();
    }
}
