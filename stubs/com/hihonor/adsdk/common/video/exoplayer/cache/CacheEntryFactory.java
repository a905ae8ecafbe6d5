// Stand-in for the Honor ad SDK (not served): CacheEntryFactory, makes PlayerCacheManager's pre-cache tasks (request headers are
// not used: the task adds none).
package com.hihonor.adsdk.common.video.exoplayer.cache;

import android.content.Context;

import com.hihonor.adsdk.common.video.cache.PreCacheCallback;

public final class CacheEntryFactory {
    private CacheEntryFactory() {
    }
    public static PreCacheTask create(Context context, java.util.HashMap<java.lang.String, java.lang.String> headers) {
        return new PreCacheTask(context, null);
    }
    public static PreCacheTask create(Context context, java.util.HashMap<java.lang.String, java.lang.String> headers,
            PreCacheCallback callback) {
        return new PreCacheTask(context, callback);
    }
}
