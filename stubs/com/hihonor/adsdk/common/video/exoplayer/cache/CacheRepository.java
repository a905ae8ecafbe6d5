// Stand-in for the Honor ad SDK (not served): CacheRepository, only the members its callers use: the ad videos' ExoPlayer cache
// (a SimpleCache in the app's cache folder, least recently used files evicted past the size limit).
package com.hihonor.adsdk.common.video.exoplayer.cache;

import android.content.Context;

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.hihonor.adsdk.common.video.cache.core.BaseCacheRepository;

import java.io.File;

public class CacheRepository extends BaseCacheRepository {
    private final Cache cache;

    public CacheRepository(Context context, long maxBytes, java.lang.Object p2) {
        cache = new SimpleCache(new File(context.getCacheDir(), "hnads_video_cache"),
                new LeastRecentlyUsedCacheEvictor(maxBytes), new StandaloneDatabaseProvider(context));
    }
    public Cache getCache() {
        return cache;
    }
    @Override
    public void remove(java.lang.String key) {
        cache.removeResource(key);
    }
}
