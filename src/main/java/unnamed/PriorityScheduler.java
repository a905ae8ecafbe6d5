/*
 * Serial scheduler. Each task is wrapped with a run time and a sequence number and added to a
 * priority queue ordered by PriorityTask's comparison. The caller that raises wip from 0 runs
 * queued tasks on its own thread until none remain. Delayed work is first wrapped in
 * DelayedRunnable with its absolute time. Disposal makes the draining loop clear the queue, and
 * makes later enqueue calls do nothing.
 */
package unnamed;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class PriorityScheduler extends TimedWorker {
   public final PriorityBlockingQueue queue;
   public final AtomicInteger sequence;
   public volatile boolean disposed;
   /**
    * Work-in-progress count: 0 means nobody is draining, and an enqueue made during draining only
    * increments it.
    */
   public final AtomicInteger wip;

   public PriorityScheduler() {
      this.queue = new PriorityBlockingQueue<>();
      this.wip = new AtomicInteger();
      this.sequence = new AtomicInteger();
   }

   @Override
   public final Disposable schedule(Runnable runnable, long delay, TimeUnit unit) {
      long now = TimedWorker.now(TimeUnit.MILLISECONDS);
      // The time is absolute milliseconds; for example, now 1000 plus a 2-second delay gives 3000.
      long time = unit.toMillis(delay) + now;
      return this.enqueue(new DelayedRunnable(runnable, this, time), time);
   }

   @Override
   public final void scheduleNow(Runnable runnable) {
      this.enqueue(runnable, TimedWorker.now(TimeUnit.MILLISECONDS));
   }

   @Override
   public final void dispose() {
      this.disposed = true;
   }

   public final Disposable enqueue(Runnable runnable, long time) {
      EmptyDisposable empty = EmptyDisposable.INSTANCE;
      if (!this.disposed) {
         // Each task gets the next sequence number, starting at 1.
         PriorityTask task = new PriorityTask(runnable, time, this.sequence.incrementAndGet());
         this.queue.add(task);
         // Another caller is already draining the queue
         if (this.wip.getAndIncrement() != 0) {
            // The task stays queued for the current drainer, and the caller gets a disposable
            // wrapping TaskRunnable4 type 18 for it.
            return new RunnableDisposable(new TaskRunnable4(18, this, task));
         }

         // missed counts the increments this loop has accounted for. addAndGet(-missed) returns
         // the increments made meanwhile, so polling continues until none are left.
         int missed = 1;

         while (true) {
            boolean disposed = this.disposed;
            PriorityBlockingQueue queue = this.queue;
            // Disposal discards every remaining task without running it.
            if (disposed) {
               queue.clear();
               return empty;
            }

            // Cancelled tasks are dropped; the others run synchronously on the draining caller's
            // thread.
            PriorityTask next = (PriorityTask) queue.poll();
            if (next == null) {
               missed = this.wip.addAndGet(-missed);
               if (missed == 0) {
                  return empty;
               }
            } else if (!next.cancelled) {
               next.runnable.run();
            }
         }
      }

      return empty;
   }

   @Override
   public final boolean isDisposed() {
      return this.disposed;
   }
}
