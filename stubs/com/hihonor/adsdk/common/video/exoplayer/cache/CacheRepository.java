// Stand-in for the Honor ad SDK (not served): CacheRepository, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.video.exoplayer.cache;

public class CacheRepository {
    public CacheRepository() {
    }
    public CacheRepository(android.content.Context p0, long p1, java.lang.Object p2) {
    }
    public com.google.android.exoplayer2.upstream.cache.Cache getCache() {
        return null;
    }
}
