// Stand-in for the Honor ad SDK (not served): MonitorConfig, only the members its callers use: the SDK's task runner (a worker
// pool for execute/executeAsync, the main thread for post/runOnMainThread); it measures nothing.
package com.hihonor.adsdk.common.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MonitorConfig {
    public static com.hihonor.adsdk.common.thread.MonitorListener listener;
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    public MonitorConfig() {
    }
    public static void execute(Runnable p0) {
        EXECUTOR.execute(p0);
    }
    public static long getWaitLimit() {
        return 0L;
    }
    public static long getExecuteLimit() {
        return 0L;
    }
    public static void runOnMainThread(Runnable p0) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            p0.run();
        } else {
            MAIN.post(p0);
        }
    }
    public static void post(Runnable p0) {
        MAIN.post(p0);
    }
    public static void executeAsync(Runnable p0) {
        EXECUTOR.execute(p0);
    }
}
