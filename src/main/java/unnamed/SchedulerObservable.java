/*
 * Subscribes to the upstream on a worker from scheduler. Each subscription creates a new worker
 * and an UpstreamSubscriber that wraps observer, worker, delegate and eager.
 */
package unnamed;

/**
 * 在调度器的工作线程上订阅上游的包装器。
 */
public final class SchedulerObservable<T> extends WrapperBase<T, T> {

    /**
     * 任务调度器
     */
    public final Scheduler scheduler;

    /**
     * 传给上游订阅者的标志
     */
    public final boolean eager;

    public SchedulerObservable(Flowable<T> source, Scheduler scheduler, boolean eager) {
        super(source);
        this.scheduler = scheduler;
        this.eager = eager;
    }

    @Override
    public final void subscribeActual(Subscriber<? super T> observer) {
        TimedWorker w = scheduler.createWorker();

        UpstreamSubscriber<T> upstreamSubscriber = new UpstreamSubscriber<T>(observer, w, delegate, eager);
        // onSubscribe is called before scheduling, so the downstream holds its subscription before
        // the worker starts the upstream.
        observer.onSubscribe(upstreamSubscriber);

        w.scheduleNow(upstreamSubscriber);
    }
}
