/*
 * Holds one process-wide manager that owns the video cache repository and tracks at most one
 * pre-cache task per URL. preCache registers a task and hands it to MonitorConfig.execute as a
 * PreCacheRunnable, which comes back into doPreCache through runPreCache. Tasks made there get
 * this manager as callback, and onCacheFinish drops their entry. getMediaSource cancels any
 * pending task for the URL before it builds a playable source on the same cache. cancelPreCache
 * and removeCache clear tasks, and removeCache also deletes the cached data.
 */
package com.hihonor.adsdk.common.video.exoplayer.cache;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.hihonor.adsdk.common.config.SdkConfigProvider;
import com.hihonor.adsdk.common.log.Logger;
import com.hihonor.adsdk.common.safe.SafeConcurrentHashMap;
import com.hihonor.adsdk.common.thread.MonitorConfig;
import com.hihonor.adsdk.common.video.cache.CacheConfig;
import com.hihonor.adsdk.common.video.cache.PreCacheCallback;
import com.hihonor.adsdk.common.video.cache.core.BaseCacheManager;
import com.hihonor.adsdk.common.video.cache.core.BaseCacheRepository;

import java.util.HashMap;
import java.util.Map;

import unnamed.MiscUtils;
import com.hihonor.adsdk.common.video.exoplayer.cache.PreCacheRunnable;

/**
 * Repository creation and lookup come from BaseCacheManager through getRepository; this class
 * supplies the concrete CacheRepository in createRepository.
 */
public class PlayerCacheManager extends BaseCacheManager implements PreCacheCallback {

    private static final String TAG = "GooglePlayerCacheManager";

    /**
     * Keyed by play URL; entries are added in preCache and removed on finish, on cancel, on cache
     * removal, or when getMediaSource takes the URL.
     */
    private final Map<String, PreCacheTask> preCacheTasks = new SafeConcurrentHashMap<>();

    /**
     * Private, so SingletonHolder.INSTANCE is the only instance.
     */
    private PlayerCacheManager() {

    }

    public static PlayerCacheManager getInstance() {
        return SingletonHolder.getInstance();
    }

    // Entry point used by the pre-cache task to reach the private worker.
    public static void runPreCache(PlayerCacheManager manager, Context context, PreCacheTask task,
            String playUri) {
        manager.doPreCache(context, task, playUri);
    }

    /**
     * Reuses the pending task for the URL after cancelling it, or else makes a task with no finish
     * callback. In both cases the map entry is removed afterwards. Returns null for an empty URL,
     * and the cache passed on can be null when getSimpleCache finds no CacheRepository.
     */
    public MediaSource getMediaSource(Context context, String playUrl, boolean preCacheSwitch) {
        if (TextUtils.isEmpty(playUrl)) {
            Logger.e(TAG, "getMediaSource,url is null,return");
            return null;
        }
        Cache simpleCache = getSimpleCache(context);
        PreCacheTask task = preCacheTasks.get(playUrl);
        if (task != null) {
            Logger.d(TAG, "getMediaSource,cancelPreCacheVideo");
            task.cancel();
        } else {
            task = CacheEntryFactory.create(context, new HashMap<>());
        }
        MediaSource mediaSource = task.createMediaSource(simpleCache, playUrl,
                new HashMap<>(), preCacheSwitch, null);
        // Because the entry is removed after creation, a later preCache for this URL registers a
        // fresh task.
        preCacheTasks.remove(playUrl);
        return mediaSource;
    }

    @Override
    public void cancelPreCache(String playUrl) {
        if (TextUtils.isEmpty(playUrl)) {
            Logger.i(TAG, "cancelPreCacheVideo url is null");
            return;
        }
        PreCacheTask task = preCacheTasks.get(playUrl);
        // An unknown URL is a no-op; an entry is removed only if a task existed.
        if (task != null) {
            Logger.d(TAG, "cancelPreCacheVideo start");
            task.cancel();
            preCacheTasks.remove(playUrl);
        }
    }

    @Override
    public void preCache(Context context, String playUrl) {
        Logger.d(TAG, "preCache");
        if (TextUtils.isEmpty(playUrl) ) {
            Logger.e(TAG, "preCache,url is null,return");
            return;
        }
        // For a new URL, a task with this manager as finish callback is registered and then run
        // below. For a known URL the call returns when the pre-cache switch is enabled; when it is
        // disabled, the existing task is submitted again.
        if (!preCacheTasks.containsKey(playUrl)) {
            Logger.d(TAG, "preCache,not containsKey");
            PreCacheTask task = CacheEntryFactory.create(context, new HashMap<>(), this);
            preCacheTasks.put(playUrl, task);
        } else if (SdkConfigProvider.preCacheSwitch.isEnabled()) {
            Logger.e(TAG, "preCache,containsKey,return");
            return;
        }
        // Read again from the map, because a concurrent cancel or finish may have removed the
        // entry; null means nothing is submitted.
        PreCacheTask preCacheTask = preCacheTasks.get(playUrl);
        if (preCacheTask != null) {
            MonitorConfig.execute(new PreCacheRunnable(this, context, preCacheTask, playUrl));
        }
    }

    private void doPreCache(Context context, PreCacheTask task, String playUri) {
        Logger.d(TAG, "preCache,doPreCacheVideo");
        // The cache is looked up on every run from the shared repository, and it is null if that
        // repository is not a CacheRepository.
        Cache simpleCache = getSimpleCache(context);
        task.preCache(simpleCache, playUri, null);
    }

    /**
     * Returns null when getRepository yields null or a BaseCacheRepository of another type;
     * CachingMediaSourceFactory and getMediaSource then work with a null cache.
     */
    public Cache getSimpleCache(Context context) {
        Logger.d(TAG, "getSimpleCache");
        BaseCacheRepository baseCacheRepository = getRepository(context);
        CacheRepository cacheRepository = null;
        if (baseCacheRepository instanceof CacheRepository) {
            cacheRepository = (CacheRepository) baseCacheRepository;
        }
        if (cacheRepository != null) {
            Logger.d(TAG, "getSimpleCache,getCache");
            return cacheRepository.getCache();
        }
        return null;
    }

    @Override
    public void onCacheFinish(String playUri) {
        Logger.d(TAG, "onCacheFinish");
        preCacheTasks.remove(playUri);
    }

    @Override
    public BaseCacheRepository createRepository(Context context) {
        return new CacheRepository(context, CacheConfig.getMaxCacheSize(), null);
    }

    /**
     * Cancels any pending pre-cache for the URL before it deletes the cached data. Any exception
     * is logged at info level and swallowed, so callers never see a failure.
     */
    public void removeCache(Context context, String playUri) {
        if (TextUtils.isEmpty(playUri)) {
            Logger.i(TAG, "removeCache, url is null");
            return;
        }
        try {
            Logger.v(TAG, (Object) ("removeCache, start for url: " + playUri));
            cancelPreCache(playUri);
            // Context is checked only after cancelling, so a null context still cancels the task
            // but skips deletion.
            if (context == null) {
                Logger.e(TAG, "removeCache, context is null");
                return;
            }
            BaseCacheRepository baseCacheRepository = getRepository(context);
            if (baseCacheRepository != null) {
                baseCacheRepository.remove(playUri);
                Logger.d(TAG, "removeCache, success");
            } else {
                Logger.e(TAG, "removeCache, baseCacheRepository is null");
            }
        } catch (Exception e) {
            Logger.i(TAG, MiscUtils.appendErrorMessage(e, new StringBuilder("removeCache, error: ")));
        }
    }

    /**
     * Initialization-on-demand holder: the JVM creates INSTANCE lazily and thread-safely when
     * getInstance is first called.
     */
    public static class SingletonHolder {

        private static final PlayerCacheManager INSTANCE = new PlayerCacheManager();

        private SingletonHolder() {

        }

        public static PlayerCacheManager getInstance() {
            return INSTANCE;
        }
    }
}
