/*
 * Model loader that accepts any model and swaps each ImageUrl for the instance already cached
 * under the same key, so repeated URLs share one object. It returns that URL with a
 * UrlStreamFetcher that uses the TIMEOUT option, 2500 by default.
 */
package unnamed;

import java.util.ArrayDeque;

public final class TimeoutModelLoader implements ModelLoader {
    public static final Option TIMEOUT = Option.of(2500, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");
    public final CallbackDispatcher4 factory;

    public TimeoutModelLoader(CallbackDispatcher4 callbackDispatcher4) {
        this.factory = callbackDispatcher4;
    }

    @Override
    public final boolean matches(Object obj) {
        return true;
    }

    @Override
    public final EntryBundle decode(Object obj, int i, int i2, Options options2) {
        ImageUrl cached;
        ImageUrl url = (ImageUrl) obj;
        CallbackDispatcher4 callbackDispatcher4 = this.factory;
        if (callbackDispatcher4 != null) {
            LruMemoryCache lruMemoryCache = (LruMemoryCache) callbackDispatcher4.target;
            PooledItem key = PooledItem.obtain(url);
            Object obj2 = lruMemoryCache.get(key);
            ArrayDeque arrayDeque = PooledItem.POOL;
            // The lookup key goes back to the shared pool straight away, so on a cache miss a
            // separately obtained key is stored instead.
            synchronized (arrayDeque) {
                arrayDeque.offer(key);
            }
            cached = (ImageUrl) obj2;
            if (cached == null) {
                lruMemoryCache.put(PooledItem.obtain(url), url);
            } else {
                url = cached;
            }
        }
        return new EntryBundle(url, new UrlStreamFetcher(url, ((Integer) options2.get(TIMEOUT)).intValue()));
    }
}
