/*
 * Combines several yp0 loaders into one. a() is true when any loader accepts the model. b() asks
 * every accepting loader for a result and gathers each non-null result's callback into one
 * CombinedFetcher that shares the given pool. The returned EntryBundle uses the key of the last
 * loader that produced a result.
 */
package unnamed;

import com.bumptech.glide.load.Key;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class MultiModelLoader implements yp0 {
    public final Pools.Pool pool;
    public final ArrayList modelLoaders;

    public MultiModelLoader(ArrayList modelLoaders, ListPool pool) {
        this.modelLoaders = modelLoaders;
        this.pool = pool;
    }

    @Override
    public final boolean a(Object model) {
        Iterator iterator = modelLoaders.iterator();
        while (iterator.hasNext()) {
            yp0  loader = (yp0) iterator.next();
            if (loader.a(model)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final EntryBundle b(Object model, int width, int height, Options options) {
        ArrayList modelLoaders = this.modelLoaders;
        int size = modelLoaders.size();
        ArrayList fetchers = new ArrayList(size);
        Key cacheKey = null;
        for (int index = 0; index < size; index++) {
            yp0 loader = (yp0) modelLoaders.get(index);
            if (loader.a(model)) {
                EntryBundle entry = loader.b(model, width, height, options);
                if (entry != null) {
                    // Each later result overwrites the key, so the last loader to return an entry
                    // supplies it.
                    cacheKey = entry.key;
                    fetchers.add(entry.callback);
                }
            }
        }
        // Returns null when no loader returned an entry, or when the last entry had a null key.
        return (fetchers.isEmpty() || cacheKey == null) ? null : new EntryBundle(cacheKey, new CombinedFetcher(fetchers, pool));
    }

    @Override
    public final String toString() {
        return "MultiModelLoader{modelLoaders=" + Arrays.toString(modelLoaders.toArray()) + '}';
    }
}
