/*
 * Runs one of several small jobs on whichever thread executes it, and the id given at construction
 * picks the job. Ids 0 and 1 post event code 21, 3 closes the FlyVerify auth page, 5 clears the
 * recording notifications, and 6 purges registered scheduled executors. Any other id does nothing.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.app.NotificationManager;

import cn.peldevo.verify.FlyVerify;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * One Runnable type for unrelated jobs selected by taskId. Ids 2 and 9 do nothing. Ids 4, 7, 8,
 * 10 and above were libraries' own tasks (RxJava's pool purge, the web-page cache's cleanup, the
 * ad-viewability tree walk) that nothing in the app creates: they are in the left-out
 * SdkCleanupTasks.
 */
public final class CleanupTask implements Runnable {
    /**
     * Fixed at construction; both run and toString branch on it.
     */
    public final int taskId;

    public CleanupTask(int i) {
        this.taskId = i;
    }

    private void closeAuthPage() {
        FlyVerify.finishOAuthPage();
    }

    private void sendEvent() {
        MiscUtils3.postEvent(21, EventBus.getDefault());
    }

    /**
     * Cancels every notification posted through the shared helper's manager, then clears the
     * helper's stored notification reference. A null manager skips only the cancel step.
     */
    private void cancelNotifications() {
        RecordNotificationHelper notificationHelper = RecordNotificationHelperHolder.helper;
        NotificationManager notificationManager = notificationHelper.notificationManager;
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
        if (notificationHelper.notification != null) {
            notificationHelper.notification = null;
        }
    }

    private void purgeExecutors() {
        // Iterates over a copy of the registry's keys because entries are removed inside the loop.
        // Removing from the live key set while walking it could throw
        // ConcurrentModificationException.
        for (Object key : new ArrayList(((AbstractMap) PurgeScheduler.purgeRegistry).keySet())) {
            ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = (ScheduledThreadPoolExecutor) key;
            // A shut-down executor is dropped from the registry instead of being purged, so no
            // later run visits it again.
            if (scheduledThreadPoolExecutor.isShutdown()) {
                PurgeScheduler.purgeRegistry.remove(scheduledThreadPoolExecutor);
            } else {
                scheduledThreadPoolExecutor.purge();
            }
        }
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                sendEvent();
                return;
            case 1:
                sendEvent();
                return;
            case 2:
                return;
            case 3:
                closeAuthPage();
                return;
            case 5:
                cancelNotifications();
                return;
            case 6:
                purgeExecutors();
                return;
            case 9:
                return;
            default:
                return;
        }
    }

    @Override // java.lang.Object
    public final String toString() {
        // Only id 2 gets a fixed name; every other id uses Object's default class-and-hash string.
        return this.taskId != 2 ? super.toString() : "EmptyRunnable";
    }
}
