// Stand-in for the Honor ad SDK (not served): PreCacheRunnable, a posted pre-cache: hands on to PlayerCacheManager.runPreCache.
package com.hihonor.adsdk.common.video.exoplayer.cache;

public class PreCacheRunnable implements Runnable {
    private final PlayerCacheManager manager;
    private final android.content.Context context;
    private final PreCacheTask task;
    private final java.lang.String url;

    public PreCacheRunnable(PlayerCacheManager p0, android.content.Context p1, PreCacheTask p2, java.lang.String p3) {
        this.manager = p0;
        this.context = p1;
        this.task = p2;
        this.url = p3;
    }
    @Override
    public void run() {
        PlayerCacheManager.runPreCache(manager, context, task, url);
    }
}
