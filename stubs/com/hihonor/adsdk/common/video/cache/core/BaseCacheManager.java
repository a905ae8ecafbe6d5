// Stand-in for the Honor ad SDK (not served): BaseCacheManager, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.video.cache.core;

public class BaseCacheManager {
    public BaseCacheManager() {
    }
    public com.hihonor.adsdk.common.video.cache.core.BaseCacheRepository getRepository(android.content.Context p0) {
        return null;
    }
}
