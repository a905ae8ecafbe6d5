// Stand-in for the Honor analytics/config SDK (not served): TaskRunnable, a task its thread manager runs.
package com.hihonor.hianalytics.threads;

public interface TaskRunnable extends Runnable {
}
