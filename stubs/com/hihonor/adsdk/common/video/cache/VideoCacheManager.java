// Stand-in for the Honor ad SDK (not served): VideoCacheManager, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.video.cache;

public class VideoCacheManager {
    public VideoCacheManager() {
    }
    private static final VideoCacheManager INSTANCE = new VideoCacheManager();
    public static VideoCacheManager getInstance() {
        return INSTANCE;
    }
    public java.lang.Object getCacheProxy() {
        return null;
    }
    public static interface Callback {
    }
}
