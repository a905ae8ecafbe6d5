package unnamed;

/**
 * A task of the coroutine worker pool: when it was scheduled (nanoseconds, for the work-stealing
 * delay) and its context, whose mode 1 marks a blocking task.
 */
public abstract class TaskNode implements Runnable {
    public long scheduledAt;
    public Context taskContext;

    public TaskNode(long scheduledAt, Context taskContext) {
        this.scheduledAt = scheduledAt;
        this.taskContext = taskContext;
    }

    /** The mode of a task: 0 non-blocking, 1 blocking. */
    public static final class Context {
        public final int taskMode;

        public Context(int taskMode) {
            this.taskMode = taskMode;
        }
    }
}
