package unnamed;

/**
 * The network kit's shared context holder: DiskCacheProvider.preload stores the application
 * context in it, and the DNS result observers (UploadRunnable kind 1) read it for the network type.
 */
public final class AppContextHolder {
    public static final DiskCacheProvider instance = new DiskCacheProvider(null);
}
