/*
 * Pre-caches videos by keeping one AVPlayer per URL key in a shared map. Each player reads through
 * an AVLocalSource that writes into an HONOR_AVPLAYER folder under the app cache directory, with a
 * 0.25 size ratio. preCache creates or reuses the task for a key and calls prepare on its player,
 * while pauseCache and removeCache only pause that task's download. The cache-query methods report
 * nothing as cached and hand URLs back unchanged. A single shared instance comes from
 * InstanceHolder, and the task map is handed to each player's state and error listeners.
 */
package com.hihonor.adsdk.common.video.player;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hihonor.adsdk.common.log.Logger;
import com.hihonor.adsdk.common.safe.SafeConcurrentHashMap;
import com.hihonor.adsdk.common.video.cache.PreCacheCallback;
import com.hihonor.adsdk.common.video.cache.VideoCacheManager;
import com.hihonor.mcs.media.datasource.AVLocalSource;
import com.hihonor.mcs.media.player.AVPlayer;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import unnamed.MiscHelpers;
import unnamed.PlayerErrorListener;
import unnamed.PlayerStateListener;
import unnamed.ThrowHelper3;

public class AvPlayerCache implements PreCacheCallback, VideoCacheManager.Callback {
    private static final String TAG = "AvPlayerCache";
    /**
     * Keyed by the URL given to preCache. The same map is passed to each task's listeners, and
     * CacheTask's static helpers remove entries from it.
     */
    public Map<String, CacheTask> cacheTasks;

    public class CacheTask {
        private String key;

        @NonNull
        private AVPlayer player;

        /**
         * Creates the cache folder if it is missing, then builds a player whose listeners share
         * the task map and whose data source is the key URL. Calling prepare is left to preLoad.
         */
        public CacheTask(String str, Context context, Map<String, CacheTask> map) {
            try {
                this.key = str;
                String canonicalPath = context.getCacheDir().getCanonicalPath() +
                        File.separator + "HONOR_AVPLAYER";
                File file = new File(canonicalPath);
                // The mkdirs result is only logged, so a failed create does not stop the player
                // from being built.
                if (!file.exists()) {
                    boolean mkdirs = file.mkdirs();
                    Logger.info(TAG, "create cache file:" + mkdirs);
                }
                Logger.info(TAG, "cachePath:" + canonicalPath);
                AVPlayer player = new AVPlayer(context);
                this.player = player;
                player.setOnPlaybackStateChangedListener(new PlayerStateListener(map));
                this.player.setOnErrorListener(new PlayerErrorListener(map));
                this.player.setDataSource(new AVLocalSource(context, str, canonicalPath, 0.25f), context);
            } catch (IOException e2) {
                ThrowHelper3.throwRuntime(e2);
            }
        }

        /**
         * Removes and releases the task for key only when i is 3; any other value leaves the entry
         * and its player in place. A key that was already removed is ignored, so a repeated call
         * does nothing.
         */
        private static void onCacheFinish(String key, Map<String, CacheTask> map, int i) {
            if (i == 3) {
                Logger.info(TAG, MiscHelpers.concatTwo("onCacheFinish:", key));
                CacheTask task = map.remove(key);
                if (task != null) {
                    task.player.release();
                }
            }
        }

        public String getKey() {
            return this.key;
        }

        public void preLoad() {
            Logger.info(TAG, "preLoad:" + this.key);
            this.player.prepare();
        }

        /**
         * Drops the entry from the map but, unlike onCacheFinish, does not call release on its
         * player.
         */
        private static void onCacheError(Map<String, CacheTask> map,
                                         String key, int i, String errorMessage) {
            Logger.info(TAG, MiscHelpers.concatIntStrings(i, "cache error:", ",", errorMessage));
            map.remove(key);
        }

        public void pauseDownload() {
            this.player.pauseDownload();
        }
    }

    public static AvPlayerCache getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public boolean isCached(Context context, String url) {
        return false;
    }

    @Override
    public boolean isCached(Context context, String url, String mediaId) {
        return false;
    }

    @Override
    public boolean isCacheEnabled(Context context) {
        return false;
    }

    @Override
    public void removeCache(String key) {
        // Only pauses the download. The map entry and its player stay, so a later preCache for the
        // same key reuses them.
        pauseCacheTask(key);
    }

    @Override
    public String getCachedUrl(Context context, String url) {
        // Returns url unchanged, which matches isCached always answering false.
        return url;
    }

    @Override
    public void pauseCache(String str) {
        pauseCacheTask(str);
    }

    private void pauseCacheTask(String str) {
        // An unknown key is ignored.
        CacheTask orDefault = this.cacheTasks.get(str);
        if (orDefault != null) {
            orDefault.pauseDownload();
        }
    }

    @Override
    public void preCache(Context context, String str) {
        // TextUtils.isEmpty also rejects a null key.
        if (context == null || context.getApplicationContext() == null
                || TextUtils.isEmpty(str)) {
            Logger.error(TAG, MiscHelpers.concatTwo("preCache error,context is null:", str));
            return;
        }
        // A second call for the same key reuses the existing task and calls prepare on its player
        // again.
        CacheTask cacheTaskArr = this.cacheTasks.get(str);
        if (cacheTaskArr == null) {
            // The application context is used so the stored task does not keep a caller's Activity
            // alive.
            cacheTaskArr = new CacheTask(str, context.getApplicationContext(), this.cacheTasks);
            this.cacheTasks.put(str, cacheTaskArr);
        }
        cacheTaskArr.preLoad();
    }

    public AvPlayerCache() {
        this.cacheTasks = new SafeConcurrentHashMap<>();
    }

    public static class InstanceHolder {
        private static final AvPlayerCache instance = new AvPlayerCache();

        private InstanceHolder() {
        }

        public static AvPlayerCache getInstance() {
            return instance;
        }
    }
}
