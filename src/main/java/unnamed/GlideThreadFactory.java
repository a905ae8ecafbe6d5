/*
 * Thread factory that wraps each runnable in a TaskRunnable4 and runs it on a new PriorityThread.
 * Threads are named from a per-factory counter: with the name "source", the first two are
 * glide-source-thread-0 and glide-source-thread-1.
 */
package unnamed;

import com.bumptech.glide.load.engine.executor.GlideExecutor;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class GlideThreadFactory implements ThreadFactory {
    public final boolean daemon;
    public final GlideDelegateThreadFactory config;
    public final String name;
    public final AtomicInteger threadCount = new AtomicInteger();
    public final GlideExecutor.UncaughtThrowableStrategy priority;

    public GlideThreadFactory(GlideDelegateThreadFactory delegateFactory, String threadName, boolean isDaemon) {
        this.config = delegateFactory;
        this.name = threadName;
        this.priority = GlideExecutor.UncaughtThrowableStrategy.DEFAULT;
        this.daemon = isDaemon;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        TaskRunnable4 threadTask = new TaskRunnable4(4, this, runnable);
        // getClass throws NullPointerException when no delegate factory was given, before any
        // thread is created.
        this.config.getClass();
        Thread priorityThread = new PriorityThread(threadTask);
        priorityThread.setName("glide-" + this.name + "-thread-" + this.threadCount.getAndIncrement());
        return priorityThread;
    }
}
