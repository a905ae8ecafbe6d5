/*
 * Singleton holding two executors: its own background pool and the shared executor from
 * ThreadPoolConfig.INSTANCE.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor {
    public static final TaskExecutor INSTANCE = new TaskExecutor();
    public final ThreadPoolExecutor backgroundExecutor;
    public final ThreadExecutor threadPoolExecutor;

    public TaskExecutor() {
        int corePoolSize = ThreadPoolConfig.CORE_POOL_SIZE;
        int maxPoolSize = ThreadPoolConfig.MAX_POOL_SIZE;
        // ThreadPoolExecutor adds threads beyond the core size only when its queue refuses a task.
        // This unbounded queue never refuses, so the pool stays at corePoolSize.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        // Core threads also end after one idle second, so an idle pool shrinks to zero threads.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        this.backgroundExecutor = threadPoolExecutor;
        this.threadPoolExecutor = ThreadPoolConfig.INSTANCE.executor;
    }
}
