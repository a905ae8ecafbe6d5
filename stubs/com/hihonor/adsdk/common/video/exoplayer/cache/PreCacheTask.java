// Stand-in for the Honor ad SDK (not served): PreCacheTask, only the members its callers use: one ad video's source and
// pre-cache. The source reads through the shared player cache (CachingMediaSourceFactory); the stand-in ad SDK downloads nothing
// ahead, so a pre-cache ends at once and tells its callback.
package com.hihonor.adsdk.common.video.exoplayer.cache;

import android.content.Context;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.hihonor.adsdk.common.video.cache.PreCacheCallback;

public class PreCacheTask {
    private final Context context;
    private final PreCacheCallback callback;
    private volatile boolean canceled;

    public PreCacheTask(Context context, PreCacheCallback callback) {
        this.context = context;
        this.callback = callback;
    }
    public void cancel() {
        canceled = true;
    }
    public MediaSource createMediaSource(Cache p0, java.lang.String p1, java.util.HashMap p2, boolean p3, java.lang.Object p4) {
        return new CachingMediaSourceFactory(context).createMediaSource2(p1);
    }
    public void preCache(Cache p0, java.lang.String p1, java.lang.Object p2) {
        if (!canceled && callback != null) {
            callback.onCacheFinish(p1);
        }
    }
}
