// Stand-in for the Honor ad SDK (not served): BaseCacheManager, only the members its callers use: keeps the one cache repository
// that createRepository makes.
package com.hihonor.adsdk.common.video.cache.core;

public class BaseCacheManager {
    private BaseCacheRepository repository;
    public BaseCacheManager() {
    }
    public synchronized BaseCacheRepository getRepository(android.content.Context p0) {
        if (repository == null && p0 != null) {
            repository = createRepository(p0);
        }
        return repository;
    }
    public BaseCacheRepository createRepository(android.content.Context p0) {
        return null;
    }
}
