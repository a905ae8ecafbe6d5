/*
 * Per-key record for a DiskLruCache: for each of the cache's values it precomputes a clean file
 * and a temporary dirty file in the cache directory, and it keeps a length for each value, which
 * joinLengths renders as text.
 */
package unnamed;

import java.io.File;

public final class CacheEntry {
    public final File[] cleanFiles;
    public final File[] dirtyFiles;
    public final long[] lengths;
    public final String key;
    public final DiskLruCache cache;
    public CacheEditor currentEditor;
    public boolean readable;

    public CacheEntry(DiskLruCache diskLruCache, String key) {
        int valueCount = diskLruCache.valueCount;
        File directory = diskLruCache.directory;
        cache = diskLruCache;
        this.key = key;
        lengths = new long[valueCount];
        cleanFiles = new File[valueCount];
        dirtyFiles = new File[valueCount];
        // Names follow key.i and key.i.tmp; for key "abc" and two values that gives abc.0,
        // abc.0.tmp, abc.1 and abc.1.tmp.
        StringBuilder builder = new StringBuilder(key).append('.');
        int length = builder.length();
        for (int i = 0; i < valueCount; i++) {
            builder.append(i);
            cleanFiles[i] = new File(directory, builder.toString());
            builder.append(".tmp");
            dirtyFiles[i] = new File(directory, builder.toString());
            // Truncating back to "key." lets one builder serve every index.
            builder.setLength(length);
        }
    }

    public final String joinLengths() {
        StringBuilder builder = new StringBuilder();
        long[] values = lengths;
        int length = values.length;
        for (int i = 0; i < length; i++) {
            // Each length gets a leading space, so [12, 0] becomes " 12 0", and no values give an
            // empty string.
            builder.append(' ').append(values[i]);
        }
        return builder.toString();
    }

}
