package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Option flags collected before the image loader is built, keyed by the flag's class;
 * CallbackHandler keeps a read-only copy of them.
 */
public final class AppOptions {
    public final Map<Class<?>, Object> values = new HashMap<>();
}
