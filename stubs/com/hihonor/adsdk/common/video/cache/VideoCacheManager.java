// Stand-in for the Honor ad SDK (not served): VideoCacheManager, only the members its callers use: its cache proxy, which is told
// of finished caches (the stand-in keeps no proxy cache: ad videos play from the player cache or the network).
package com.hihonor.adsdk.common.video.cache;

public class VideoCacheManager {
    public VideoCacheManager() {
    }
    private static final VideoCacheManager INSTANCE = new VideoCacheManager();
    private final CacheProxy cacheProxy = new CacheProxy();
    public static VideoCacheManager getInstance() {
        return INSTANCE;
    }
    public CacheProxy getCacheProxy() {
        return cacheProxy;
    }
    /** A video cache as the players ask it (nothing cached unless an implementation says so). */
    public static interface Callback {
        default boolean isCached(android.content.Context context, java.lang.String url) {
            return false;
        }
        default boolean isCached(android.content.Context context, java.lang.String url, java.lang.String mediaId) {
            return false;
        }
        default boolean isCacheEnabled(android.content.Context context) {
            return false;
        }
        default void removeCache(java.lang.String key) {
        }
        default java.lang.String getCachedUrl(android.content.Context context, java.lang.String url) {
            return url;
        }
        default void pauseCache(java.lang.String key) {
        }
    }
    public static class CacheProxy {
        public void handleCache(android.content.Context context, java.lang.String url) {
        }
    }
}
