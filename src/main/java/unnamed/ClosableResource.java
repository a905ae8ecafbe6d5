package unnamed;

import java.io.Closeable;

/**
 * Abstract base that is both a ContextValue and Closeable. Its static block only reads
 * ContextValue.Key.
 */
public abstract class ClosableResource extends ContextValue implements Closeable {
    static {
        // References the parent's shared key.
        ContextValue.Key.getClass();
    }
}
