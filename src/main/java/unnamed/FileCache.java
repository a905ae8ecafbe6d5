/*
 * Declares storing a MultiTypeHolder under a Glide Key and getting a File for a key.
 */
package unnamed;

import com.bumptech.glide.load.Key;

import java.io.File;

public interface FileCache {
    void save(Key cacheKey, MultiTypeHolder multiTypeHolder);

    File getFile(Key cacheKey);
}
