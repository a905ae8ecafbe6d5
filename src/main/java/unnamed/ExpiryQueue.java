/*
 * Runs a periodic sweep that removes expired ExpiringTask entries from a concurrent queue and
 * hands each one to an ExpirationHandler. The constructor converts the timeout to nanoseconds and,
 * only when a TimeUnit is given, starts a one-thread scheduler that calls run with that timeout as
 * both the initial delay and the fixed delay between runs.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public final class ExpiryQueue implements Runnable {
    public final long timeoutNanos;
    public final ConcurrentLinkedQueue tasks;
    public final ScheduledFuture scheduledTask;
    public final ExpirationHandler expiryHandler;
    public final ScheduledExecutorService scheduler;
    public final ThreadFactory threadFactory;

    @Override
    public void run() {
        ConcurrentLinkedQueue concurrentLinkedQueue = this.tasks;
        if (!concurrentLinkedQueue.isEmpty()) {
            long nanoTime = System.nanoTime();
            Iterator it = concurrentLinkedQueue.iterator();
            while (it.hasNext()) {
                ExpiringTask expiringTask = (ExpiringTask) it.next();
                // The sweep stops at the first task not yet due, so it relies on the queue holding
                // tasks in expiration order.
                if (expiringTask.expirationTime > nanoTime) {
                    break;
                }
                // Only a successful remove passes the task on, so a task taken out concurrently is
                // not handed on twice by this sweep.
                if (concurrentLinkedQueue.remove(expiringTask)) {
                    this.expiryHandler.remove(expiringTask);
                }
            }
        }
    }

    public ExpiryQueue(long j, TimeUnit timeUnit, ThreadFactory scheduler) {
        ScheduledFuture scheduleWithFixedDelay;
        ScheduledExecutorService threadPoolExecutor;
        if (timeUnit != null) {
            // e.g. 30 SECONDS becomes 30,000,000,000 ns; a null unit gives 0 and no scheduler, so
            // run is never scheduled.
            j = timeUnit.toNanos(j);
        } else {
            j = 0L;
        }
        this.timeoutNanos = j;
        this.tasks = new ConcurrentLinkedQueue();
        this.expiryHandler = new ExpirationHandler();
        this.threadFactory = scheduler;
        if (timeUnit != null) {
            threadPoolExecutor = Executors.newScheduledThreadPool(1, Holder.evictorThreadFactory);
            scheduleWithFixedDelay = threadPoolExecutor.scheduleWithFixedDelay(this, this.timeoutNanos, this.timeoutNanos, TimeUnit.NANOSECONDS);
        } else {
            threadPoolExecutor = null;
            scheduleWithFixedDelay = null;
        }
        this.scheduler = threadPoolExecutor;
        this.scheduledTask = scheduleWithFixedDelay;
    }

}
