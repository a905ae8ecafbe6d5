// Stand-in for the Honor ad SDK (not served): TaskExecutor, only the members its callers use: runs tasks on a worker thread.
package com.hihonor.adsdk.common.thread;

public class TaskExecutor {
    private static final java.util.concurrent.ExecutorService EXECUTOR = java.util.concurrent.Executors.newSingleThreadExecutor();
    public TaskExecutor() {
    }
    public static void execute(java.lang.Runnable p0) {
        EXECUTOR.execute(p0);
    }
}
