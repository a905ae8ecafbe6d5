package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Threads of the executors in an {@link ExecutorHolder}: kind 0 for its pool, kind 1 for its single
 * executor. Threads are daemons, so idle executors never keep the process alive.
 */
public final class PoolThreadFactory implements ThreadFactory {
    private final ExecutorHolder holder;
    private final int kind;
    private final AtomicInteger count = new AtomicInteger();

    public PoolThreadFactory(ExecutorHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        String name = (kind == 0 ? "dns-pool-" : "dns-single-") + holder.origin + "-" + count.incrementAndGet();
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        return thread;
    }
}
