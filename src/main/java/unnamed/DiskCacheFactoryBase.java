package unnamed;

/**
 * Base of the disk cache factory: the source of the cache directory and the cache's maximum size;
 * both are fixed at construction.
 */
public abstract class DiskCacheFactoryBase {

    public final long maxSize;
    public final CacheDirProvider source;


    public DiskCacheFactoryBase(CacheDirProvider source,long maxSize){
        this.maxSize = maxSize;
        this.source = source;
    }
}
