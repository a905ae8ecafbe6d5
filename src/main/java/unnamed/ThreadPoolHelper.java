/*
 * Runs tasks on one shared ThreadPoolExecutor that is created lazily. execute builds the pool on
 * first use under a class lock, then hands every task to it.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ThreadPoolHelper {
    public static volatile ThreadPoolExecutor threadPool;
    static {
        try {
            ThreadPoolExecutor pool = threadPool;
            if (pool != null) {
                pool.allowCoreThreadTimeOut(true);
            }
        } catch (Throwable e) {
            AppRuntime.logError(e);
        }
    }

    public static void execute(Runnable runnable) {
        if (threadPool == null) {
            // The volatile field and the second null check inside the lock mean concurrent first
            // calls create only one pool.
            synchronized (ThreadPoolHelper.class) {
                if (threadPool == null) {
                    // Four core threads, a maximum of 32, an unbounded queue and a 2-second
                    // keep-alive. With an unbounded queue, tasks beyond four running ones wait in
                    // the queue instead of adding threads. allowCoreThreadTimeOut lets idle core
                    // threads stop after 2 seconds.
                    ThreadPoolExecutor executorService = new ThreadPoolExecutor(
                            4,
                            32,
                            2L,
                            TimeUnit.SECONDS,
                            new LinkedBlockingDeque(),
                            new TaskThreadFactory());

                    threadPool = executorService;
                    executorService.allowCoreThreadTimeOut(true);
                }
            }
        }
        threadPool.execute(runnable);
    }
}
