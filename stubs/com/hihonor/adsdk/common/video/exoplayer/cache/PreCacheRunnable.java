// Stand-in for the Honor ad SDK (not served): PreCacheRunnable, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.video.exoplayer.cache;

public class PreCacheRunnable {
    public PreCacheRunnable() {
    }
    public PreCacheRunnable(java.lang.Object p0, android.content.Context p1, com.hihonor.adsdk.common.video.exoplayer.cache.PreCacheTask p2, java.lang.String p3) {
    }
}
