package unnamed;

import java.io.File;

/**
 * Stores entries under a CacheKey and resolves a key to its file.
 */
public interface FileCache {
    void save(CacheKey cacheKey, MultiTypeHolder multiTypeHolder);

    File getFile(CacheKey cacheKey);
}
