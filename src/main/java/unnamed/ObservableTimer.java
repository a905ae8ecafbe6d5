/*
 * Schedules a TimerDisposable on the given scheduler to run after delay milliseconds, handing it
 * to the subscriber first.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class ObservableTimer extends Publisher {
    public final long delay;
    public final Scheduler scheduler;

    public ObservableTimer(long j, Scheduler scheduler) {
        this.delay = j;
        this.scheduler = scheduler;
    }

    @Override
    public final void subscribeActual(Subscriber observer2) {
        TimerDisposable timerDisposable = new TimerDisposable(observer2);
        observer2.onSubscribe(timerDisposable);
        Disposable disposableScheduleDirect = this.scheduler.scheduleDirect(timerDisposable, this.delay, TimeUnit.MILLISECONDS);
        // The scheduled task is stored by compare-and-set. If the subscriber has already disposed,
        // the slot holds DISPOSED and the task is disposed at once; if the slot holds any other
        // value, the loop returns without storing.
        while (!timerDisposable.compareAndSet(null, disposableScheduleDirect)) {
            if (timerDisposable.get() != null) {
                if (timerDisposable.get() == DisposableHelper.DISPOSED) {
                    disposableScheduleDirect.dispose();
                    return;
                }
                return;
            }
        }
    }
}
