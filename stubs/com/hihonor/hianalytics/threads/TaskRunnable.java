// Stand-in for the Honor analytics/config SDK (not served): TaskRunnable, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.threads;

public interface TaskRunnable {
    default void run() {
    }
}
