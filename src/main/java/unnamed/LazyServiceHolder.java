/*
 * Lazily creates one object per holder and caches it in a volatile field. Double-checked locking
 * means concurrent callers build it at most once. The factory's type decides which getter applies:
 * getConnectivityManager casts it to ContextHolder, and getDiskCache casts it to
 * InternalCacheDiskCacheFactory. Both getters share the single value field, so a holder used
 * through one getter must not be read through the other.
 */
package unnamed;

import android.net.ConnectivityManager;

import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

import java.io.File;

public final class LazyServiceHolder {
    public final Object factory;
    public volatile Object value;

    public LazyServiceHolder(Object obj) {
        this.factory = obj;
    }

    public Object getConnectivityManager() {
        // The unlocked null check skips the lock once the value is filled. The second check inside
        // the lock stops two threads that both saw null from each creating a service.
        if (this.value == null) {
            synchronized (this) {
                if (this.value == null) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) ((ContextHolder) this.factory).context.getSystemService("connectivity");
                    CodecUtils.requireNonNull(connectivityManager, "Argument must not be null");
                    this.value = connectivityManager;
                }
            }
        }
        return this.value;
    }

    public FileCache getDiskCache() {
        File cacheDir;
        if (((FileCache) this.value) == null) {
            synchronized (this) {
                if (((FileCache) this.value) == null) {
                    cacheDir = ((DiskCacheFactoryBase) ((InternalCacheDiskCacheFactory) this.factory)).source.getDirectory();
                    DiskFileCache diskFileCache = null;
                    // A disk cache is built only when the directory exists or can be created. A
                    // null directory or a failed mkdirs leaves diskFileCache null.
                    if (cacheDir != null && (cacheDir.isDirectory() || cacheDir.mkdirs())) {
                        long j = ((DiskCacheFactoryBase) ((InternalCacheDiskCacheFactory) this.factory)).maxSize;
                        DiskFileCache diskFileCache2 = new DiskFileCache();
                        diskFileCache2.keyStrategy = new ActionHandler(7);
                        diskFileCache2.directory = cacheDir;
                        diskFileCache2.maxSize = j;
                        diskFileCache2.digestCache = new DigestKeyCache();
                        diskFileCache = diskFileCache2;
                    }
                    this.value = diskFileCache;
                }
                FileCache fileCache = (FileCache) this.value;
                // If no disk cache could be made, an AdLoadErrorHandler is stored as a fallback.
                // This getter therefore returns a non-null value, and later calls do not retry the
                // directory.
                if (fileCache == null) {
                    this.value = new AdLoadErrorHandler();
                }
            }
        }
        return (FileCache) this.value;
    }
}
