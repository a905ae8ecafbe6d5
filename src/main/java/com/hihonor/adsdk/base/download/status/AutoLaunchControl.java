/*
 * Remembers, per package name, download tasks that asked to open their app automatically, and
 * launches the app once its install finishes. register stores a task only when it is auto-open and
 * its status is accepted. markInstalling then flags the entry, and completeInstalled removes and
 * launches it only if that flag was set, so the calls must come in that order. Entries older than
 * the configured expiry are dropped lazily, at most once per check interval, whenever register
 * runs. One shared instance is reached through getInstance.
 */
package com.hihonor.adsdk.base.download.status;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.hihonor.adsdk.base.SdkConfig;
import com.hihonor.adsdk.base.download.DownloadTask;
import com.hihonor.adsdk.base.launch.AppLauncher;
import com.hihonor.adsdk.common.log.Logger;
import com.hihonor.adsdk.common.safe.SafeConcurrentHashMap;

import java.util.Iterator;
import java.util.Objects;

public class AutoLaunchControl {

    private static final String TAG = "AutoLaunchControl";
    /**
     * Both durations are read once when the instance is created and compared against
     * SystemClock.elapsedRealtime, which keeps counting during sleep and ignores wall-clock
     * changes.
     */
    private final long checkIntervalMs = SdkConfig.AUTO_LAUNCH_CHECK_INTERVAL.getValue();
    private final long expireMs = SdkConfig.AUTO_LAUNCH_EXPIRE_TIME.getValue();
    private final SafeConcurrentHashMap<String, AutoOpenInfo> autoOpenInfos = new SafeConcurrentHashMap<>();
    /**
     * Set at construction, so the first eviction pass can happen only after one full check
     * interval.
     */
    private long lastCheckTime = SystemClock.elapsedRealtime();

    public static class InstanceHolder {
        private static final AutoLaunchControl INSTANCE = new AutoLaunchControl();

        private InstanceHolder() {
        }

        public static AutoLaunchControl getInstance() {
            return INSTANCE;
        }
    }

    private AutoLaunchControl() {
    }

    public static AutoLaunchControl getInstance() {
        return InstanceHolder.getInstance();
    }

    @NonNull
    private String describeRequest(DownloadTask downloadTask) {
        if (downloadTask == null) {
            return "";
        }
        StringBuilder lowerCase = new StringBuilder();
        lowerCase.append("requestId=")
                .append(downloadTask.getRequestId());
        lowerCase.append(", adId=")
                .append(downloadTask.getAdId());
        lowerCase.append(", packageName=")
                .append(downloadTask.getPackageName());
        lowerCase.append(", status=")
                .append(downloadTask.getStatus());
        lowerCase.append(", autoOpen=")
                .append(downloadTask.isAutoOpen());
        return lowerCase.toString();
    }

    private void evictExpired() {
        long elapsedRealTime = SystemClock.elapsedRealtime();
        // Throttles the scan: with an interval of 60000 ms and a last check at 100000, a call at
        // 130000 returns at once, while one at 160000 scans.
        if (elapsedRealTime - lastCheckTime < checkIntervalMs) {
            return;
        }
        // Updated before the empty check, so an empty map still restarts the interval.
        lastCheckTime = elapsedRealTime;
        if (autoOpenInfos.isEmpty()) {
            return;
        }
        Iterator<AutoOpenInfo> iterator = autoOpenInfos.values().iterator();
        while (iterator.hasNext()) {
            // An entry expires when its age strictly exceeds expireMs; removing through the values
            // iterator removes the mapping itself.
            if (elapsedRealTime - AutoOpenInfo.getCreatedTime(iterator.next()) > expireMs) {
                iterator.remove();
            }
        }
    }

    /**
     * Returns true when registration must be skipped: a null task, a task not marked auto-open, or
     * a status outside the accepted set.
     */
    private boolean shouldInterrupt(DownloadTask downloadTask) {
        if (downloadTask == null) {
            Logger.info(TAG, "interruptRegister, adDIInfo is null");
            return true;
        }
        if (!downloadTask.isAutoOpen()) {
            Logger.info(TAG, "interruptRegister, adDIInfo is not auto open");
            return true;
        }
        int status = downloadTask.getStatus();
        Logger.info(TAG, "interruptRegister,adDIInfo status: " + status);
        return !isInterruptStatus(status);
    }

    // Statuses for which an auto-open registration is accepted
    private boolean isInterruptStatus(int status) {
        return status == -1 || status == 2008 || status == 2006;
    }

    public void register(DownloadTask downloadTask) {
        evictExpired();
        Logger.info(TAG, "registerAutoLauncher:" + describeRequest(downloadTask));
        if (shouldInterrupt(downloadTask)) {
            return;
        }
        // Keyed by package name, so a later task for the same package replaces the earlier entry
        // and resets its age.
        autoOpenInfos.put(downloadTask.getPackageName(), new AutoOpenInfo(downloadTask));
    }

    public void clear(String packageName) {
        // Removes the entry whatever its installing flag; a package without an entry only logs a
        // null info.
        AutoOpenInfo autoOpenInfo = autoOpenInfos.remove(packageName);
        Logger.info(TAG, "clearAutoLauncher,packageName = %s ; info = %s", packageName, Objects.toString(autoOpenInfo));
    }

    public void markInstalling(String packageName) {
        AutoOpenInfo autoOpenInfo = autoOpenInfos.get(packageName);
        Logger.info(TAG, "markInstalling,packageName = %s ; info = %s", packageName, Objects.toString(autoOpenInfo));
        if (autoOpenInfo == null) {
            return;
        }
        // Without this flag completeInstalled ignores the package, so installs never announced
        // here trigger no launch.
        autoOpenInfo.setInstalling(true);
    }

    public void completeInstalled(final String packageName) {
        final AutoOpenInfo autoOpenInfo = autoOpenInfos.get(packageName);
        Logger.info(TAG, "completeInstalled,packageName = %s ; info = %s", packageName, Objects.toString(autoOpenInfo));
        if (autoOpenInfo == null || !autoOpenInfo.isInstalling()) {
            return;
        }
        // Removed before launching, so a repeated install-complete call for the same package does
        // not launch twice.
        autoOpenInfos.remove(packageName);
        autoOpenInfo.launch();
    }


    public static final class AutoOpenInfo {
        /**
         * scene and clickSubType are copied when the entry is created, so later changes on the
         * task do not affect the launch.
         */
        private final int clickSubType;
        private boolean installing;
        @NonNull
        private final DownloadTask downloadTask;
        private final long createdTime;
        private final int scene;

        public AutoOpenInfo(@NonNull DownloadTask downloadTask) {
            this.downloadTask = downloadTask;
            installing = false;
            createdTime = SystemClock.elapsedRealtime();
            scene = downloadTask.getScene();
            clickSubType = downloadTask.getClickSubType();
        }

        public static long getCreatedTime(AutoOpenInfo autoOpenInfo) {
            return autoOpenInfo.createdTime;
        }

        public void launch() {
            // Starts the app for the stored task with auto-open set and the recorded scene and
            // click sub type.
            AppLauncher.of(downloadTask)
                    .setAutoOpen(true)
                    .create()
                    .setScene(scene)
                    .setClickSubType(clickSubType)
                    .start();
        }

        @Override
        @NonNull
        public String toString() {
            return "AutoOpenInfo{ " +
                    "requestId=" + downloadTask.getRequestId() +
                    ", adnId=" + downloadTask.getAdId() +
                    ", packageName=" + downloadTask.getPackageName() +
                    ", scene=" + scene +
                    ", clickSubType=" + clickSubType +
                    ", install=" + installing +
                    ", updateTime=" + createdTime +
                    '}';
        }

        public boolean isInstalling() {
            return installing;
        }

        public void setInstalling(boolean installing) {
            this.installing = installing;
        }
    }
}
