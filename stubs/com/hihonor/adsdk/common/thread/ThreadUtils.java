// Stand-in for the Honor ad SDK (not served): ThreadUtils, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.thread;

public class ThreadUtils {
    public ThreadUtils() {
    }
    public static void runOnWorker(java.lang.Runnable p0) {
    }
    public static boolean isMainThread() {
        return false;
    }
}
