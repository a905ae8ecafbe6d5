package unnamed;

import android.os.ConditionVariable;

/**
 * The behaviour depends on taskType: it runs a DynamicConfigLoader and then opens a
 * ConditionVariable. Types 0 and 1 (the task library's callable task and an SDK's launch-trace
 * check) are in the left-out SdkComponentTasks.
 */
public final class ComponentTask implements Runnable {
    public final int taskType;
    public final Object target;
    public final Object argument;

    @Override
    public final void run() {
        switch (this.taskType) {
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
