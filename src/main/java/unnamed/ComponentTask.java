package unnamed;

import android.os.ConditionVariable;

import java.util.concurrent.Callable;

/**
 * The behaviour depends on taskType. Type 0 runs a Callable and completes a PendingTask, type 1
 * checks a launch trace, and any other type runs a DynamicConfigLoader and then opens a
 * ConditionVariable.
 */
public final class ComponentTask implements Runnable {
    public final int taskType;
    public final Object target;
    public final Object argument;

    public ComponentTask(SchemeLaunchHolder holder, StatusCallback callback) {
        // This constructor always builds a type 1 task.
        this.taskType = 1;
        this.argument = holder;
        this.target = callback;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                try {
                    MultiRoleCallback callback = (MultiRoleCallback) this.target;
                    // The call runs outside the lock. An Exception goes to setException instead of
                    // completing the task, but Errors are not caught.
                    Object result = ((Callable) this.argument).call();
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
                    ((MultiRoleCallback) this.target).setException(e);
                    return;
                }
            case 1:
                SchemeLaunchHolder schemeLaunchHolder = (SchemeLaunchHolder) this.argument;
                RequestTrace requestTrace = schemeLaunchHolder.trace;
                if (!requestTrace.activityCreated) {
                    ArrayBase.report(requestTrace, "biz", "ErrActNotCreated", "");
                    // The launch is cancelled only when cancelOnError is set. Otherwise the error
                    // is only reported.
                    if (SdkSettings.getInstance().cancelOnError) {
                        schemeLaunchHolder.trace.cancelled = true;
                        ((StatusCallback) this.target).onStatus(CoreUtils.buildCancelStatus());
                        return;
                    }
                    return;
                }
                return;
            default:
                ConditionVariable conditionVariable = (ConditionVariable) this.argument;
                try {
                    ((DynamicConfigLoader) this.target).run();
                    return;
                } finally {
                    // Opening in finally releases waiters on the condition even when run throws.
                    conditionVariable.open();
                }
        }
    }

    public ComponentTask(int i, Object target, Object argument) {
        this.taskType = i;
        this.target = target;
        this.argument = argument;
    }
}
