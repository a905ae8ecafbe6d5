// Stand-in for the Honor ad SDK (not served): BaseCacheRepository, only the members its callers use: a video cache store.
package com.hihonor.adsdk.common.video.cache.core;

public class BaseCacheRepository {
    public BaseCacheRepository() {
    }
    public void remove(java.lang.String p0) {
    }
}
