package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * Adds nothing to BaseExecutor and only passes the thread factory through.
 */
public final class PriorityExecutor extends BaseExecutor {

    public PriorityExecutor(ThreadFactory threadFactory) {
        super(threadFactory);
    }
}
