package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Types 0 and 1 of ComponentTask, moved out of it with their creators: the task library's own
 * callable task (submitToPool, formerly CoreUtilsKt's, completes a pending task through its
 * completion source) and an SDK's launch-trace check (cancels a launch whose activity was never
 * created). Library code on their internal types; nothing in the app calls them. Left out of the
 * build.
 */
final class SdkComponentTasks {
    static ComponentTask create(SchemeLaunchHolder holder, StatusCallback callback) {
        // This constructor always builds a type 1 task.
        return new ComponentTask(1, callback, holder);
    }

    /**
     * A rejected execute does not throw to the caller. The exception is stored in the callback, so
     * the returned task carries the failure.
     */
    public static ResultTask submitToPool(Callable run) {
        ThreadPoolExecutor executor = TaskExecutor.INSTANCE.backgroundExecutor;
        MultiRoleCallback info = new MultiRoleCallback(15);
        try {
            executor.execute(new ComponentTask(0, info, run));
        } catch (Exception e) {
            info.setException(e);
        }

        return (ResultTask) info.target;
    }


    static void run(int taskType, Object target, Object argument) {
        switch (taskType) {
            case 0:
                try {
                    MultiRoleCallback callback = (MultiRoleCallback) target;
                    // The call runs outside the lock. An Exception goes to setException instead of
                    // completing the task, but Errors are not caught.
                    Object result = ((Callable) argument).call();
                    PendingTask task = (PendingTask) callback.task;
                    Object lock = task.lock;
                    synchronized (lock) {
                        // Completes the task only once and wakes up waiters and listeners
                        if (!task.complete) {
                            task.complete = true;
                            task.result = result;
                            task.lock.notifyAll();
                            task.notifyListeners();
                        }
                    }
                    return;
                } catch (Exception e) {
                    ((MultiRoleCallback) target).setException(e);
                    return;
                }
            case 1:
                SchemeLaunchHolder schemeLaunchHolder = (SchemeLaunchHolder) argument;
                RequestTrace requestTrace = schemeLaunchHolder.trace;
                if (!requestTrace.activityCreated) {
                    ArrayBase.report(requestTrace, "biz", "ErrActNotCreated", "");
                    // The launch is cancelled only when cancelOnError is set. Otherwise the error
                    // is only reported.
                    if (SdkSettings.getInstance().cancelOnError) {
                        schemeLaunchHolder.trace.cancelled = true;
                        ((StatusCallback) target).onStatus(CoreUtils.buildCancelStatus());
                        return;
                    }
                    return;
                }
                return;
            default:
        }
    }
}
