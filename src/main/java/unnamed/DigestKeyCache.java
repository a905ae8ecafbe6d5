/*
 * Turns Glide keys into hex digest strings, caching the results in an LruMemoryCache built with a
 * limit of 1000. DigestHasher objects are borrowed from a pool of 10. getCacheKey looks in the
 * cache first and falls back to computeDigest.
 */
package unnamed;

import com.bumptech.glide.load.Key;

public final class DigestKeyCache {
    public final LruMemoryCache cache = new LruMemoryCache(1000L);
    public final FactoryPool pool = PoolFactory.create(10,new GenericTypeHandler(12));

    public final String computeDigest(Key key) {
        DigestHasher acquire = (DigestHasher) pool.acquire();
        String hex;
        try {
            key.updateDiskCacheKey(acquire.digest);
            // digest() also resets the MessageDigest, so the hasher goes back to the pool ready
            // for the next key.
            byte[] bytes = acquire.digest.digest();
            // shared output buffer, guarded by its own lock
            char[] hexChars = BitmapSizes.SHA_256_CHARS;
            synchronized (hexChars) {
                for (int i = 0; i < bytes.length; i++) {
                    byte value = bytes[i];
                    int index = i * 2;
                    char[] digits = BitmapSizes.HEX_CHAR_ARRAY;
                    // Each byte gives two characters, high nibble first: byte 0xA7 picks
                    // HEX_CHAR_ARRAY[10] and then HEX_CHAR_ARRAY[7].
                    hexChars[index] = digits[(value & 0xff) >>> 4];
                    hexChars[index + 1] = digits[value & 0xf];
                }
                // The string is built inside the lock because another thread would overwrite the
                // shared array. The whole array becomes the string, so its length must be twice
                // the digest length.
                hex = new String(hexChars);
            }
        } finally {
            this.pool.release(acquire);
        }
        return hex;
    }
    public final String getCacheKey(Key cacheKey) {
        String cacheKeyStr;
        synchronized (this.cache) {
            cacheKeyStr = (String)this.cache.get(cacheKey);
        }
        if (cacheKeyStr == null) {
            // Hashing runs outside the lock; two threads missing the same key may both compute it,
            // and both get equal strings.
            cacheKeyStr = this.computeDigest(cacheKey);
        }
        synchronized (this.cache) {
            this.cache.put(cacheKey, cacheKeyStr);
            return cacheKeyStr;
        }
    }

}
