/*
 * Gives the SDK one shared thread pool reached through a singleton. Callers get the instance with
 * getInstance, hand it Runnables through execute, and can call purge to drop cancelled tasks still
 * waiting in the queue.
 */
package com.huawei.hms.audioeditor.sdk.core;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Thread pool manager
 *
 */
public class ExecutorManager {
    /**
     * Core size 20 with an unbounded deque. Once 20 threads are busy, new tasks wait in the queue,
     * because the queue never fills. So the Integer.MAX_VALUE maximum and the 10-second
     * keep-alive, which applies only to threads above core, never take effect.
     */
    private static ThreadPoolExecutor executor= new ThreadPoolExecutor(20,
        Integer.MAX_VALUE,10L, TimeUnit.SECONDS,new LinkedBlockingDeque<Runnable>());

    public static ExecutorManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * add task
     */
    public void execute(Runnable runnable) {
        if (executor != null) {
            executor.execute(runnable);
        }
    }

    public void purge() {
        if (executor != null) {
            // Removes cancelled Future tasks from the queue. A task that is already running is not
            // affected.
            executor.purge();
        }
    }

    public static class InstanceHolder {
        private static ExecutorManager instance = new ExecutorManager();

        public static ExecutorManager getInstance() {
            return instance;
        }
    }


}
