// Stand-in for the Honor ad SDK (not served): MonitorConfig, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.thread;

public class MonitorConfig {
    public static com.hihonor.adsdk.common.thread.MonitorListener listener;
    public MonitorConfig() {
    }
    public static void execute(java.lang.Object p0) {
    }
    public static long getWaitLimit() {
        return 0L;
    }
    public static long getExecuteLimit() {
        return 0L;
    }
    public static void runOnMainThread(java.lang.Object p0) {
    }
    public static void executeAsync(java.lang.Object p0) {
    }
}
