/*
 * Supplies the cache's entry-count and byte-size limits. Each call reads them fresh from
 * SdkConfigProvider's configuration and replaces any value that is not positive with a default.
 */
package com.hihonor.adsdk.common.video.cache;

import com.hihonor.adsdk.common.config.SdkConfigProvider;
import com.hihonor.adsdk.common.log.Logger;

public class CacheConfig {
    private static final int DEFAULT_MAX_COUNT = 10;
    /**
     * Equals 50 * 1048576, the same value a configured size of 50 yields.
     */
    private static final long DEFAULT_MAX_SIZE = 52428800;
    private static final String TAG = "CacheConfig";

    public static int getMaxCacheCount() {
        int maxCount = SdkConfigProvider.instance.getConfig().cacheMaxCount;
        if (maxCount <= 0) {
            maxCount = DEFAULT_MAX_COUNT;
        }
        Logger.debug(TAG, "CacheConfig  maxCacheCount:" + maxCount);
        return maxCount;
    }

    public static long getMaxCacheSize() {
        long maxSize = SdkConfigProvider.instance.getConfig().cacheMaxSize;
        // For example, a configured 20 becomes 20 * 1048576 = 20971520 bytes, while zero or a
        // negative value falls back to the default.
        if (maxSize > 0) {
            // configured in megabytes
            maxSize *= 1048576;
        } else {
            Logger.debug(TAG, "CacheConfig maxCacheSize is invalid, use default value");
            maxSize = DEFAULT_MAX_SIZE;
        }
        Logger.debug(TAG, "CacheConfig  maxCacheSize:" + maxSize);
        return maxSize;
    }
}
