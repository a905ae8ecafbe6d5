/*
 * Reports video cache outcomes through one callback method that takes a context, a success flag
 * and a URL. The default implementation forwards the URL as a log message to whichever player
 * ExoPlayerPool currently holds. The proxy implementation passes only successful URLs on to
 * VideoCacheManager's cache proxy.
 */
package com.hihonor.adsdk.common.video.cache;

import android.content.Context;

import androidx.annotation.NonNull;

import com.hihonor.adsdk.common.thread.TaskExecutor;
import com.hihonor.adsdk.common.video.exo.pool.ExoPlayerPool;
import com.hihonor.adsdk.common.video.exo.pool.ExoVideoPlayer;

public interface CacheCallback {

    public static class DefaultCacheCallback implements CacheCallback {
        public static void log(String message) {
            notifyLogListener(message);
        }

        /**
         * The message is dropped when the pool has no current player.
         */
        private static void notifyLogListener(String message) {
            ExoVideoPlayer currentPlayer = ExoPlayerPool.getInstance().getCurrentPlayer();
            if (currentPlayer != null) {
                currentPlayer.log(message);
            }
        }

        @Override
        public void onCacheEvent(@NonNull Context context, boolean success, String url) {
            // The URL is logged whether or not caching succeeded, and the logging is handed to
            // TaskExecutor rather than run inline.
            TaskExecutor.execute(() -> log(url));
        }
    }

    public static class ProxyCacheCallback implements CacheCallback {
        @Override
        public void onCacheEvent(@NonNull Context context, boolean success, String url) {
            if (success) {
                VideoCacheManager.getInstance().getCacheProxy().handleCache(context, url);
            }
        }
    }

    void onCacheEvent(@NonNull Context context, boolean success, String url);
}
