// Stand-in for the Honor ad SDK (not served): PreCacheCallback, only the members its callers use: a video pre-cacher (start,
// cancel, told when a URL is cached).
package com.hihonor.adsdk.common.video.cache;

public interface PreCacheCallback {
    default void preCache(android.content.Context context, java.lang.String url) {
    }
    default void cancelPreCache(java.lang.String url) {
    }
    default void onCacheFinish(java.lang.String url) {
    }
}
