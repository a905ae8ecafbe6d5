/*
 * Wraps a Runnable to measure how long it waited before running and how long it ran. Each run is
 * logged at debug level; when either time exceeds MonitorConfig's limits, it logs an error and
 * notifies the monitor listener. Equality and hashing follow the wrapped runnable, so two wrappers
 * around the same task compare equal.
 */
package com.hihonor.adsdk.common.thread;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.hihonor.adsdk.common.log.Logger;

import unnamed.MiscHelpers;

class TimedTask implements Runnable {
    private static final String TAG = "AdTask";

    private static final String SEPARATOR = "_";

    private final Runnable runnable;

    private final String taskName;

    /**
     * Set at construction and moved to each run's end, so the first wait is measured from creation
     * and any later one from the previous run.
     */
    private long lastUptime;

    public TimedTask(@NonNull Runnable runnable) {
        this.runnable = runnable;
        this.lastUptime = SystemClock.uptimeMillis();
        // runnable must be assigned first: hashCode() here calls the override, which reads it, so
        // the name's number is the wrapped runnable's hash.
        this.taskName = this.hashCode() + SEPARATOR + runnable.getClass();
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof TimedTask) {
            TimedTask other = (TimedTask) object;
            return runnable.equals(other.runnable);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return runnable.hashCode();
    }

    @Override
    public void run() {
        long start = SystemClock.uptimeMillis();
        try {
            runnable.run();
        } finally {
            // Inside finally, so a throwing task is still timed and reported before its exception
            // propagates.
            long end = SystemClock.uptimeMillis();
            // Example: created at 100, started at 150, finished at 170 gives waitTime 50,
            // executeTime 20, and lastUptime becomes 170.
            long waitTime = start - lastUptime;
            long executeTime = end - start;
            long waitLimit = MonitorConfig.getWaitLimit();
            long executeLimit = MonitorConfig.getExecuteLimit();
            this.lastUptime = end;
            String current = Thread.currentThread().getName();
            Logger.debug(TAG, (Object) ("run()...mTaskName = " + this.taskName + ", executeTime = " + executeTime));
            if (waitTime > waitLimit || executeTime > executeLimit) {
                StringBuilder listenerTag = new StringBuilder();
                listenerTag.append("run()...mTaskName = ");
                listenerTag.append(this.taskName);
                listenerTag.append(", waitTime = ");
                listenerTag.append(waitTime);
                MiscHelpers.appendLongSequence(listenerTag, ", executeTime = ", executeTime, ", waitLimit = ");
                listenerTag.append(waitLimit);
                MiscHelpers.appendLongSequence(listenerTag, ", executeLimit = ", executeLimit, ", threadName = ");
                listenerTag.append(current);
                Logger.error(TAG, listenerTag.toString());
                MonitorListener monitorListener = MonitorConfig.listener;
                if (monitorListener != null) {
                    monitorListener.onTimeout(this.taskName, waitTime, executeTime, waitLimit, executeLimit,
                            current);
                }
            }
        }
    }
}
