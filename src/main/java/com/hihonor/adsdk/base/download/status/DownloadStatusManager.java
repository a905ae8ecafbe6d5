/*
 * Routes download status changes to listeners grouped by package name and, within a package, keyed
 * by request id. The static addListener, removeListener and dispatchStatus methods forward to one
 * private singleton. Adding and removing are synchronized on that instance, while dispatching
 * reads the concurrent maps without locking. A listener added or removed during a dispatch may
 * therefore be called or skipped for that status.
 */
package com.hihonor.adsdk.base.download.status;

import android.text.TextUtils;

import com.hihonor.adsdk.base.download.OnDownloadStatusChangedListener;
import com.hihonor.adsdk.common.log.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DownloadStatusManager {
    private static final String TAG = "DownloadStatusManager";
    /**
     * Outer key is the package name, inner key the request id; an inner map is dropped once its
     * last listener is removed, so packages without listeners do not linger.
     */
    private final ConcurrentHashMap<String, Map<String, OnDownloadStatusChangedListener>> listenersByPackage = new ConcurrentHashMap<>();

    public static class InstanceHolder {
        private static final DownloadStatusManager INSTANCE = new DownloadStatusManager();

        private InstanceHolder() {
        }

        public static DownloadStatusManager getInstance() {
            return INSTANCE;
        }
    }

    private DownloadStatusManager() {
    }

    private static DownloadStatusManager getInstance() {
        return InstanceHolder.getInstance();
    }

    private synchronized void addListenerInternal(String packageName, String requestId, OnDownloadStatusChangedListener onDownloadStatusChangedListener) {
        Logger.info(TAG, "addListener packageName=" + packageName + " requestId=" + requestId + " listener=" + onDownloadStatusChangedListener);
        // Empty package names or request ids and null listeners are ignored; adding the same
        // request id again for a package replaces the earlier listener.
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(requestId)) {
            return;
        }
        if (onDownloadStatusChangedListener == null) {
            return;
        }
        ConcurrentHashMap<String, Map<String, OnDownloadStatusChangedListener>> concurrentHashMap = listenersByPackage;
        Map<String, OnDownloadStatusChangedListener> map = concurrentHashMap.get(packageName);
        if (map == null) {
            Map<String, OnDownloadStatusChangedListener> newMap = new ConcurrentHashMap<>();
            // putIfAbsent returns the map already stored if another one exists, otherwise newMap
            // becomes the stored map.
            Map<String, OnDownloadStatusChangedListener> putIfAbsent = concurrentHashMap.putIfAbsent(packageName, newMap);
            if (putIfAbsent != null) {
                map = putIfAbsent;
            } else {
                map = newMap;
            }
        }
        map.put(requestId, onDownloadStatusChangedListener);
    }

    private synchronized void removeListenerInternal(String packageName, String requestId) {
        Logger.info(TAG, "removeListener packageName=" + packageName + " requestId=" + requestId);
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(requestId)) {
            return;
        }
        ConcurrentHashMap<String, Map<String, OnDownloadStatusChangedListener>> concurrentHashMap = listenersByPackage;
        Map<String, OnDownloadStatusChangedListener> map = concurrentHashMap.get(packageName);
        if (map == null) {
            return;
        }
        map.remove(requestId);
        // Dropping the empty inner map removes the package from the outer map entirely.
        if (map.isEmpty()) {
            concurrentHashMap.remove(packageName);
        }
    }

    private void notifyStatusChanged(String packageName, int status) {
        // An empty package name is logged and dropped; a package with no listeners returns
        // silently.
        if (TextUtils.isEmpty(packageName)) {
            Logger.info(TAG, "changed packageName is null");
            return;
        }
        Map<String, OnDownloadStatusChangedListener> map = listenersByPackage.get(packageName);
        if (map == null) {
            return;
        }
        // Every listener of the package gets the same status on the caller's thread, in no defined
        // order.
        for (OnDownloadStatusChangedListener onDownloadStatusChangedListener : map.values()) {
            if (onDownloadStatusChangedListener != null) {
                onDownloadStatusChangedListener.onStatusChanged(status);
            }
        }
    }

    public static void addListener(String packageName, String requestId, OnDownloadStatusChangedListener onDownloadStatusChangedListener) {
        getInstance().addListenerInternal(packageName, requestId, onDownloadStatusChangedListener);
    }

    public static void removeListener(String packageName, String requestId) {
        getInstance().removeListenerInternal(packageName, requestId);
    }

    public static void dispatchStatus(String packageName, int status) {
        getInstance().notifyStatusChanged(packageName, status);
    }
}
