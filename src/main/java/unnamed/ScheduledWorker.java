/*
 * Borrows an ExpiringTask from the ExpiryQueue cache, or creates one, and schedules runnables on
 * it. Each scheduled runnable is tracked in a HandleGroup. dispose cancels that tracked work and
 * returns the task to the cache with a fresh expiry time. When Holder.directDispose is set, the
 * return is instead scheduled onto the task itself and done in run().
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ScheduledWorker extends TimedWorker implements Runnable {
    public final AtomicBoolean disposed = new AtomicBoolean();
    public final ExpiryQueue parent;

    public final HandleGroup compositeDisposable;
    public final ExpiringTask poolWorker;

    public ScheduledWorker(ExpiryQueue expiryQueue) {
        this.parent = expiryQueue;
        this.compositeDisposable = new HandleGroup();
        ExpiringTask expiringTask;
        ExpiryHandler expiryHandler = expiryQueue.expiryHandler;
        // After the handler has terminated, the shared empty task is used and the cache is left
        // untouched.
        if (expiryHandler.terminated) {
            expiringTask = Holder.emptyTask;
        } else {
            // Reuse a cached task if one is available, otherwise create a new one.
            while (true) {
                // The emptiness check and the poll are separate steps, so the poll may find
                // nothing; the loop then checks again.
                if (expiryQueue.tasks.isEmpty()) {
                    expiringTask = new ExpiringTask(expiryQueue.threadFactory);
                    // Newly created tasks are registered with the expiry handler.
                    expiryHandler.add(expiringTask);
                    break;
                }
                expiringTask = (ExpiringTask) expiryQueue.tasks.poll();
                if (expiringTask != null) {
                    break;
                }
            }
        }
        this.poolWorker = expiringTask;
    }

    @Override
    public final ResourceHandle schedule(Runnable runnable, long delay, TimeUnit timeUnit) {
        // Once the group is disposed, nothing is scheduled and an empty handle is returned.
        if (this.compositeDisposable.disposed) {
            return EmptyHandle.INSTANCE;
        }
        return this.poolWorker.schedule(runnable, delay, timeUnit, this.compositeDisposable);
    }

    @Override
    public final void dispose() {
        // compareAndSet makes disposal happen once even under concurrent calls.
        if (this.disposed.compareAndSet(false, true)) {
            this.compositeDisposable.dispose();
            boolean direct = Holder.directDispose;
            ExpiringTask expiringTask = this.poolWorker;
            if (direct) {
                // Zero delay with a null group, since the group was just disposed; run() then does
                // the cache return.
                expiringTask.schedule(this, 0L, TimeUnit.NANOSECONDS, null);
                return;
            }
            ExpiryQueue expiryQueue = this.parent;
            expiryQueue.getClass();
            // The expiry is now plus timeoutNanos; a timeout of 60,000,000,000 ns stamps the task
            // 60 seconds after its return.
            expiringTask.expireTime = expiryQueue.timeoutNanos + System.nanoTime();
            expiryQueue.tasks.offer(expiringTask);
        }
    }

    @Override
    public final boolean isDisposed() {
        return this.disposed.get();
    }

    @Override
    public final void run() {
        ExpiryQueue expiryQueue = this.parent;
        expiryQueue.getClass();
        ExpiringTask expiringTask = this.poolWorker;
        expiringTask.expireTime = expiryQueue.timeoutNanos + System.nanoTime();
        expiryQueue.tasks.offer(expiringTask);
    }
}
