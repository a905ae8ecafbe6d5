package unnamed;

import android.database.Cursor;
import android.os.Handler;
import android.view.View;
import android.view.ViewParent;

import com.briretra.audiorecord.interfaces.SonicRuntimeImpl;

import java.io.File;
import java.util.AbstractMap;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ids 4, 7, 8, 10 and above of CleanupTask, moved out of it: RxJava's own scheduler-pool purge, the
 * web-page cache SDK's (VasSonic) cache clearing and trimming, and the ad-viewability SDK's tree walk
 * and its handler tasks, on those libraries' minified or missing classes (hu1, kw0, the viewability
 * registry). Nothing in the app creates these ids; left out of the build.
 */
final class SdkCleanupTasks {
    /**
     * Purges live executors and removes shut-down ones. It uses iterator.remove so the registry
     * can change during iteration. Any error is swallowed once FatalErrors has had a chance to
     * rethrow it.
     */
    static void purgeSchedulerPools() {
        try {
            Iterator iterator = ((AbstractMap) SchedulerPoolRegistry.pools).keySet().iterator();
            while (iterator.hasNext()) {
                ScheduledThreadPoolExecutor executor = (ScheduledThreadPoolExecutor) iterator.next();
                if (!executor.isShutdown()) {
                    executor.purge();
                    continue;
                }
                iterator.remove();
            }
        } catch (Throwable e) {
            FatalErrors.throwIfFatal(e);
            ErrorHandlerHolder.instance.get().getClass();
        }
    }

    /**
     * Clears the session table under the DensityUtil lock, then deletes the cache files. The
     * clearing flag is reset even when the directory does not exist.
     */
    static void clearCache() {
        String tag = SonicLogger.TAG;
        File file = new File(hu1.k());
        if (file.exists()) {
            synchronized (DensityUtil.class) {
                DatabaseHelper.getInstance().getWritableDatabase().delete("SessionData", null, null);
            }
            hu1.i(file);
        }
        DatabaseHelper.clearing.set(false);
    }

    /**
     * Runs at most once per 24 h (86400000 ms). The session cache is trimmed when above 24 MiB
     * (25165824) and stops near 7.5 MiB (7864320). The resource cache is trimmed when above 48 MiB
     * (50331648) and stops near 15 MiB (15728640).
     */
    static void checkAndTrimCache() {
        ((kw0) CacheConfig.getInstance().config).getClass();
        String tag = SonicLogger.TAG;
        long lastCheckTime = ((SonicRuntimeImpl) CacheConfig.getInstance().runtime).context
                .getSharedPreferences("sonic", 0).getLong("check_and_clear_cache_time", 0L);
        // With no stored time the default 0 makes the first call always check.
        if (System.currentTimeMillis() - lastCheckTime > 86400000) {
            CacheConfig.getInstance().getClass();
            HashMap hashMap = new HashMap();
            long currentTimeMillis = System.currentTimeMillis();
            // The map filled here is later looked up by session id to find that session's files.
            long cacheSize = hu1.g(hu1.k(), hashMap);
            ((kw0) CacheConfig.getInstance().config).getClass();
            if (cacheSize > 25165824) {
                StringBuilder sb = new StringBuilder("now try clear cache, current cache size: ");
                SonicLogger.log(4, "SonicSdk_SonicFileUtils", BuilderUtil.appendAndBuild(cacheSize / 1024 / 1024, "m", sb));
                ArrayList arrayList = new ArrayList();
                // Ascending hit count, so the least used sessions lose their files first.
                Cursor query = DatabaseHelper.getInstance().getWritableDatabase().query("SessionData", new String[]{"sessionID", "eTag", "templateTag", "htmlSha1", "UnavailableTime", "htmlSize", "templateUpdateTime", "cacheExpiredTime", "cacheHitCount"}, null, null, null, null, "cacheHitCount ASC");
                while (query != null && query.moveToNext()) {
                    arrayList.add(DensityUtil.readSession(query));
                }
                if (query != null) {
                    query.close();
                }
                for (int i = 0; i < arrayList.size(); i++) {
                    List list3 = (List) hashMap.get(((SessionRecord) arrayList.get(i)).sessionId);
                    if (list3 != null && list3.size() > 0) {
                        Iterator it = list3.iterator();
                        while (it.hasNext()) {
                            File file = new File((String) it.next());
                            if (file.isFile() && file.exists()) {
                                String name = file.getName();
                                long length = file.length();
                                // Only files actually deleted reduce the running size; the row is
                                // removed by the file name used as sessionID.
                                if (file.delete()) {
                                    cacheSize -= length;
                                    DatabaseHelper.getInstance().getWritableDatabase().delete("SessionData", "sessionID=?", new String[]{name});
                                    SonicLogger.log(4, "SonicSdk_SonicFileUtils", "delete " + file.getAbsolutePath());
                                }
                            }
                        }
                    }
                    // Checked after each session, so all files of a session go before stopping.
                    if (cacheSize <= 7864320) {
                        break;
                    }
                }
                SonicLogger.log(4, "SonicSdk_SonicFileUtils", "checkAndTrimCache: finish , cost " + (System.currentTimeMillis() - currentTimeMillis) + "ms.");
            }
            HashMap hashMap2 = new HashMap();
            long currentTimeMillis2 = System.currentTimeMillis();
            long resourceCacheSize = hu1.g(SonicFileUtils.getResourceDir(), hashMap2);
            ((kw0) CacheConfig.getInstance().config).getClass();
            if (resourceCacheSize > 50331648) {
                StringBuilder sb2 = new StringBuilder("now try clear cache, current cache size: ");
                SonicLogger.log(4, "SonicSdk_SonicFileUtils", BuilderUtil.appendAndBuild(resourceCacheSize / 1024 / 1024, "m", sb2));
                ArrayList arrayList2 = new ArrayList();
                // Empty orderBy: resources are removed in whatever order the database returns
                // them.
                Cursor query2 = DatabaseHelper.getInstance().getWritableDatabase().query("ResourceData", new String[]{"resourceID", "resourceSha1", "resourceSize", "resourceUpdateTime", "cacheExpiredTime"}, null, null, null, null, "");
                while (query2 != null && query2.moveToNext()) {
                    arrayList2.add(ArrayBase.readResource(query2));
                }
                if (query2 != null) {
                    query2.close();
                }
                for (int i2 = 0; i2 < arrayList2.size(); i2++) {
                    List list4 = (List) hashMap2.get(((TransferRecord) arrayList2.get(i2)).label);
                    if (list4 != null && list4.size() > 0) {
                        Iterator it2 = list4.iterator();
                        while (it2.hasNext()) {
                            File file2 = new File((String) it2.next());
                            if (file2.isFile() && file2.exists()) {
                                String name2 = file2.getName();
                                long length2 = file2.length();
                                if (file2.delete()) {
                                    resourceCacheSize -= length2;
                                    DatabaseHelper.getInstance().getWritableDatabase().delete("ResourceData", "resourceID=?", new String[]{name2});
                                    SonicLogger.log(4, "SonicSdk_SonicFileUtils", "delete " + file2.getAbsolutePath());
                                }
                            }
                        }
                    }
                    if (resourceCacheSize <= 15728640) {
                        break;
                    }
                }
                SonicLogger.log(4, "SonicSdk_SonicFileUtils", "checkAndTrimCache: finish , cost " + (System.currentTimeMillis() - currentTimeMillis2) + "ms.");
            }
            // The timestamp is written even when nothing was trimmed, so the next check waits a
            // full day.
            long currentTimeMillis3 = System.currentTimeMillis();
            ((SonicRuntimeImpl) CacheConfig.getInstance().runtime).context.getSharedPreferences("sonic", 0).edit()
                    .putLong("check_and_clear_cache_time", currentTimeMillis3).apply();
        }
    }

    /** Ids above 10. */
    static void postViewabilityTasks() {
        // Skipped while the handler is null. Otherwise one task runs at once and a second
        // 200 ms later.
        Handler handler = ViewabilityTracker.handler;
        if (handler != null) {
            handler.post(ViewabilityTracker.immediateTask);
            ViewabilityTracker.handler.postDelayed(ViewabilityTracker.delayedTask, 200L);
        }
    }

    /**
     * Sorts every started session into visible or not visible with a reason. It queues one state
     * task per not-visible session and one for all visible sessions, or a clear-cache task when
     * none are visible. Afterwards all registry maps are emptied for the next pass.
     */
    static void walkViews() {
        ViewabilityTracker viewabilityTracker = ViewabilityTracker.INSTANCE;
        viewabilityTracker.cachedEntries.clear();
        for (Iterator iterator = Collections.unmodifiableCollection(PendingRegistry.INSTANCE.pending).iterator(); iterator.hasNext();) {
            ViewabilitySession viewabilitySession = (ViewabilitySession) iterator.next();
            viewabilitySession.getClass();
        }
        System.nanoTime();
        TaskDispatcher taskDispatcher = viewabilityTracker.taskDispatcher;
        ActionHandler actionHandler = viewabilityTracker.actionHandler;
        MapRegistry mapRegistry = viewabilityTracker.mapRegistry;
        HashMap hashMap = mapRegistry.byTag;
        HashMap hashMap2 = mapRegistry.byId;
        HashMap hashMap3 = mapRegistry.byName;
        HashSet hashSet3 = mapRegistry.set1;
        HashMap hashMap4 = mapRegistry.byKey;
        HashSet hashSet4 = mapRegistry.set2;
        HashSet hashSet5 = mapRegistry.set3;
        PendingRegistry pendingRegistry = PendingRegistry.INSTANCE;
        if (pendingRegistry != null) {
            for (Iterator iterator = Collections.unmodifiableCollection(pendingRegistry.pending).iterator(); iterator.hasNext();) {
                ViewabilitySession viewabilitySession2 = (ViewabilitySession) iterator.next();
                View view = (View) viewabilitySession2.adViewRef.get();
                String str = viewabilitySession2.id;
                if (viewabilitySession2.isStarted()) {
                    if (view != null) {
                        String reason;
                        if (!view.isAttachedToWindow()) {
                            reason = "notAttached";
                        } else {
                            WeakHashMap weakCache = mapRegistry.weakCache;
                            boolean z;
                            // Having focus drops the cached entry. The first time a view lacks
                            // focus, false is stored, so "noWindowFocus" comes only from an entry
                            // already holding true.
                            if (view.hasWindowFocus()) {
                                weakCache.remove(view);
                                z = false;
                            } else if (weakCache.containsKey(view)) {
                                z = ((Boolean) weakCache.get(view)).booleanValue();
                            } else {
                                z = false;
                                weakCache.put(view, false);
                            }
                            if (z) {
                                reason = "noWindowFocus";
                            } else {
                                // Walk up the parents until one reports why it is not visible
                                HashSet hashSet6 = new HashSet();
                                View view2 = view;
                                while (true) {
                                    // Reached the root with no reason: the view counts as visible,
                                    // and every view on the path is recorded in set1.
                                    if (view2 == null) {
                                        hashSet3.addAll(hashSet6);
                                        reason = null;
                                        break;
                                    }
                                    reason = JsonUtils.getViewVisibilityReason(view2);
                                    if (reason != null) {
                                        break;
                                    }
                                    hashSet6.add(view2);
                                    ViewParent parent = view2.getParent();
                                    view2 = parent instanceof View ? (View) parent : null;
                                }
                            }
                        }
                        if (reason == null) {
                            hashSet4.add(str);
                            hashMap3.put(view, str);
                            Iterator it2 = viewabilitySession2.obstructions.iterator();
                            while (it2.hasNext()) {
                                ObstructionRecord obstructionRecord = (ObstructionRecord) it2.next();
                                View view3 = (View) obstructionRecord.viewRef.get();
                                if (view3 != null) {
                                    ViewAssociation viewAssociation = (ViewAssociation) hashMap2.get(view3);
                                    if (viewAssociation != null) {
                                        viewAssociation.sessionIds.add(str);
                                    } else {
                                        hashMap2.put(view3, new ViewAssociation(obstructionRecord, str));
                                    }
                                }
                            }
                        } else if (reason != "noWindowFocus") {
                            hashSet5.add(str);
                            hashMap4.put(str, view);
                            hashMap.put(str, reason);
                        }
                    } else {
                        // Started session whose ad view was collected; reported as "noAdView".
                        hashSet5.add(str);
                        hashMap.put(str, "noAdView");
                    }
                }
            }
        }
        // One timestamp shared by every task queued in this pass.
        long nanoTime = System.nanoTime();
        MultiTypeHandler multiTypeHandler = (MultiTypeHandler) taskDispatcher.primary;
        if (hashSet5.size() > 0) {
            Iterator it3 = hashSet5.iterator();
            while (it3.hasNext()) {
                String sessionId = (String) it3.next();
                JSONObject state = JsonBuilder.create(0, 0, 0, 0);
                View view4 = (View) hashMap4.get(sessionId);
                MultiRoleCallback multiRoleCallback = (MultiRoleCallback) taskDispatcher.secondary;
                String notVisibleReason = (String) hashMap.get(sessionId);
                if (notVisibleReason != null) {
                    JSONObject viewState = multiRoleCallback.viewBoundsJson(view4);
                    try {
                        viewState.put("adSessionId", sessionId);
                    } catch (JSONException e) {
                        hu1.c("Error with setting ad session id", e);
                    }
                    try {
                        viewState.put("notVisibleReason", notVisibleReason);
                    } catch (JSONException e2) {
                        hu1.c("Error with setting not visible reason", e2);
                    }
                    JsonBuilder.addChild(state, viewState);
                }
                JsonBuilder.complete(state);
                HashSet hashSet7 = new HashSet();
                hashSet7.add(sessionId);
                MultiTypeHolder multiTypeHolder = (MultiTypeHolder) actionHandler.secondary;
                QueuedTask viewHierarchyTask = new ViewHierarchyTask(actionHandler, hashSet7, state, nanoTime, 0);
                viewHierarchyTask.holder = multiTypeHolder;
                ((ArrayDeque) multiTypeHolder.payloadD).add(viewHierarchyTask);
                // Start the queue only when nothing is running; otherwise the task waits in the
                // deque.
                if (multiTypeHolder.payloadE == null) {
                    multiTypeHolder.runNextTask();
                }
            }
        }
        if (hashSet4.size() > 0) {
            JSONObject state = JsonBuilder.create(0, 0, 0, 0);
            viewabilityTracker.processView(null, multiTypeHandler, state, 1, false);
            JsonBuilder.complete(state);
            MultiTypeHolder multiTypeHolder2 = (MultiTypeHolder) actionHandler.secondary;
            QueuedTask viewHierarchyTask2 = new ViewHierarchyTask(actionHandler, hashSet4, state, nanoTime, 1);
            viewHierarchyTask2.holder = multiTypeHolder2;
            ((ArrayDeque) multiTypeHolder2.payloadD).add(viewHierarchyTask2);
            if (multiTypeHolder2.payloadE == null) {
                multiTypeHolder2.runNextTask();
            }
        } else {
            MultiTypeHolder multiTypeHolder3 = (MultiTypeHolder) actionHandler.secondary;
            QueuedTask clearCacheTask = new ClearCacheTask(actionHandler);
            clearCacheTask.holder = multiTypeHolder3;
            ((ArrayDeque) multiTypeHolder3.payloadD).add(clearCacheTask);
            if (multiTypeHolder3.payloadE == null) {
                multiTypeHolder3.runNextTask();
            }
        }
        // Registry contents belong to a single pass and are cleared here, along with the changed
        // flag.
        hashMap3.clear();
        hashMap2.clear();
        hashMap4.clear();
        hashSet3.clear();
        hashSet4.clear();
        hashSet5.clear();
        hashMap.clear();
        mapRegistry.changed = false;
        System.nanoTime();
        ArrayList arrayList = viewabilityTracker.callbacks;
        if (arrayList.size() > 0) {
            Iterator it6 = arrayList.iterator();
            if (!it6.hasNext()) {
                return;
            }
            it6.next().getClass();
            WalkNotifier.notifyDone();
        }
    }
}
