/*
 * Registry that maps a model, data and resource class triple, keyed by MultiClassKey, to a
 * ConversionPath. register writes while holding the map's lock and stores the shared defaultEntry
 * in place of a null entry, so register never stores null.
 */
package unnamed;

import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class LoaderRegistry {
    /**
     * Built once and shared by every register call that passes a null entry: a path of one
     * ConversionStep whose classes are all Object.
     */
    public static final ConversionPath defaultEntry = new ConversionPath(Object.class,
            Object.class, Object.class,
            Collections.singletonList(new ConversionStep(Object.class,
                    Object.class, Object.class,
                    Collections.emptyList(),
                    new SonicConfig(), null)),
            null);
    public final ArrayMap entries = new ArrayMap();

    public final AtomicReference cache = new AtomicReference();

    public final void register(Class modelClass, Class dataClass,
                               Class resourceClass, ConversionPath entry) {
        synchronized (this.entries) {
            this.entries.put(new MultiClassKey(modelClass, dataClass, resourceClass),
                    entry == null ? defaultEntry : entry);
        }
    }
}
