// Stand-in for the Honor ad SDK (not served): TaskExecutor, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.thread;

public class TaskExecutor {
    public TaskExecutor() {
    }
    public static void execute(java.lang.Runnable p0) {
    }
}
