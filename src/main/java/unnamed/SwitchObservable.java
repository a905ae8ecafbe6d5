package unnamed;

public final class SwitchObservable extends BaseHandler {
    public final int mode;
    public final Scheduler scheduler;

    public SwitchObservable(ConnectableBase connectableBase, Scheduler scheduler, int mode) {
        super(connectableBase);
        this.mode = mode;
        this.scheduler = scheduler;
    }

    @Override
    public final void subscribeActual(Event c) {
        int mode = this.mode;
        Scheduler s = this.scheduler;
        switch (mode) {
            // In mode 0, downstream gets onSubscribe before scheduling, and the scheduled task is
            // tied to parent so disposing parent reaches it.
            case 0:
                EventMessage2 parent = new EventMessage2(c);
                c.onSubscribe(parent);
                DisposableHelper.set(parent, s.scheduleDirect(
                        new TaskRunnable4(13, this, parent)));
                break;
            // Other modes subscribe to source on the calling thread and hand the scheduler to the
            // holder.
            default:
                DisposableHolder parent2 = new DisposableHolder(c, s);
                source.subscribe(parent2);
        }
    }

}
