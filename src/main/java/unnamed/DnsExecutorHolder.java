/*
 * Builds once, at class load, a shared ExecutorHolder with a four-thread fixed pool and a
 * single-thread executor. Their thread factories differ only by kind 0 and 1.
 */
package unnamed;

import java.util.concurrent.Executors;

public abstract class DnsExecutorHolder {
    public static final ExecutorHolder executors;

    static {
        ExecutorHolder executorHolder = new ExecutorHolder();
        executorHolder.origin = 0;
        executorHolder.fixedPool = Executors.newFixedThreadPool(4, new PoolThreadFactory(executorHolder, 0));
        executorHolder.singleExecutor = Executors.newSingleThreadExecutor(new PoolThreadFactory(executorHolder, 1));
        executors = executorHolder;
    }
}
