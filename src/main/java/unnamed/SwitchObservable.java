/*
 * Observable wrapper whose subscribe path depends on mode: mode 0 runs a task on the scheduler,
 * and any other mode subscribes the delegate with a DisposableHolder that carries the downstream
 * observer and the scheduler.
 */
package unnamed;

public final class SwitchObservable extends DelegatingWrapper {
    public final int mode;
    public final Scheduler scheduler;

    public SwitchObservable(BaseObservable connectableBase, Scheduler scheduler, int mode) {
        super(connectableBase);
        this.mode = mode;
        this.scheduler = scheduler;
    }

    @Override
    public final void subscribeActual(ConsumerObserver c) {
        int mode = this.mode;
        Scheduler s = this.scheduler;
        switch (mode) {
            case 0:
                AtomicDisposableObserver parent = new AtomicDisposableObserver(c);
                // The observer receives parent before the task is scheduled, and the handle
                // returned by scheduleDirect is then stored into parent through
                // DisposableHelper.set.
                c.onSubscribe(parent);
                DisposableHelper.set(parent, s.scheduleDirect(
                        new TaskRunnable4(13, this, parent)));
                break;
            default:
                DisposableHolder disposableHolder = new DisposableHolder(c, s);
                delegate.subscribe(disposableHolder);
        }
    }

}
