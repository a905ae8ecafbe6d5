package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * Adds nothing to ThreadPoolBase and only passes the thread factory through.
 */
public final class PriorityExecutor extends ThreadPoolBase {

    public PriorityExecutor(ThreadFactory threadFactory) {
        super(threadFactory);
    }
}
