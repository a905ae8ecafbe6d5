/*
 * Emits through a DelayedEmitter after a fixed delay on a given scheduler. The observer receives
 * the emitter via onSubscribe before the timed task is scheduled. The scheduled Disposable is then
 * stored in the emitter, so disposing the emitter can cancel it.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class DelayedObservable extends BaseObservable {
    public final long delayMillis;
    public final Scheduler scheduler;

    public DelayedObservable(long delayMillis, Scheduler scheduler) {
        this.delayMillis = delayMillis;
        this.scheduler = scheduler;
    }

    @Override // unnamed.BaseObservable
    public final void subscribeActual(ConsumerObserver consumerObserver) {
        DelayedEmitter emitter = new DelayedEmitter(consumerObserver);
        consumerObserver.onSubscribe(emitter);
        Disposable task = this.scheduler.scheduleDirect(emitter, this.delayMillis, TimeUnit.MILLISECONDS);
        // Install the task only if nothing is set yet; drop it if the emitter was already disposed.
        while (!emitter.compareAndSet(null, task)) {
            if (emitter.get() == null) {
                continue;
            }
            // Any other non-null value leaves the new task uninstalled and not disposed.
            if (emitter.get() == DisposableHelper.DISPOSED) {
                task.dispose();
            }
            break;
        }
    }
}
