/*
 * Wraps a Runnable so that running it never lets a Throwable escape: a null task is logged and
 * skipped, and any failure is logged in desensitized form.
 */
package com.hihonor.hianalytics.threads;

import com.hihonor.hianalytics.http.Logger2;
import com.hihonor.hianalytics.util.SystemUtils;

public class SafeTask implements TaskRunnable {
    private final Runnable task;

    public SafeTask(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        Runnable realTask = task;
        if (realTask == null) {
            Logger2.c("TaskThread", "InnerTaskNew realTask null");
            return;
        }
        // Catching Throwable rather than Exception also keeps Errors from propagating to the
        // caller.
        try {
            realTask.run();
        } catch (Throwable e) {
            Logger2.e("TaskThread", "InnerTaskNew error has happened,error=%s", SystemUtils.getDesensitizedException(e));
        }
    }
}
