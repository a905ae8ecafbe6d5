// Stand-in for the Honor ad SDK (not served): PreCacheRunnable, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.video.exoplayer.cache;

public class PreCacheRunnable {
    public PreCacheRunnable() {
    }
}
