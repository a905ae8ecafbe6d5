// Stand-in for the Honor ad SDK (not served): PreCacheTask, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.video.exoplayer.cache;

public class PreCacheTask {
    public PreCacheTask() {
    }
    public void cancel() {
    }
    public com.google.android.exoplayer2.source.MediaSource createMediaSource(com.google.android.exoplayer2.upstream.cache.Cache p0, java.lang.String p1, java.util.HashMap p2, boolean p3, java.lang.Object p4) {
        return null;
    }
    public void preCache(com.google.android.exoplayer2.upstream.cache.Cache p0, java.lang.String p1, java.lang.Object p2) {
    }
}
