package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * The disk cache's editor of one entry. Its other two roles (the image loader's network watcher
 * and the pay SDK's one-shot JavaScript bridge callback) are in the left-out
 * ConnectivityWatcherLibraryRoles.
 */
public final class CacheEditor {
    public boolean connected;
    public final Object owner;
    public final Object reference;
    public final Object target;

    public CacheEditor(DiskLruCache diskLruCache, CacheEntry cacheEntry) {
        this.target = diskLruCache;
        this.reference = cacheEntry;
        // An entry not yet readable gets one written flag per value; readable entries need none,
        // so owner stays null.
        this.owner = cacheEntry.readable ? null : new boolean[diskLruCache.valueCount];
    }

    public final void d() throws IOException {
        // Ends the edit without committing.
        DiskLruCache.completeEdit((DiskLruCache) this.target, this, false);
    }

    public final File e() {
        File file;
        DiskLruCache diskLruCache = (DiskLruCache) this.target;
        synchronized (diskLruCache) {
            CacheEntry cacheEntry = (CacheEntry) this.reference;
            // Only the editor that currently owns the entry may hand out its file.
            if (cacheEntry.currentEditor != this) {
                throw new IllegalStateException();
            }
            // For a new entry, value 0 is flagged as written.
            if (!cacheEntry.readable) {
                ((boolean[]) this.owner)[0] = true;
            }
            // The directory is created so the caller can write the dirty file at once.
            file = cacheEntry.dirtyFiles[0];
            ((DiskLruCache) this.target).directory.mkdirs();
        }
        return file;
    }
}
