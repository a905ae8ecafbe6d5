package unnamed;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Subscribes to the source on the worker's thread and forwards requests to the upstream,
 * handing them to the worker when they must not be issued directly.
 */
public final class UpstreamSubscriber extends AtomicReference<Object> implements Subscriber, RequestHandle, Runnable {

    private static final long serialVersionUID = 8094547886072529208L;

    public final Subscriber downstream;

    public final TimedWorker worker;

    public final AtomicReference<RequestHandle> upstream;

    public final AtomicLong requested;

    public Publisher source;

    public final boolean requestDirectly;

    public UpstreamSubscriber(Subscriber downstream, TimedWorker worker, Publisher source, boolean requestDirectly) {
        this.downstream = downstream;
        this.worker = worker;
        this.source = source;
        this.upstream = new AtomicReference<>();
        this.requested = new AtomicLong();
        this.requestDirectly = !requestDirectly;
    }

    /**
     * Requests the specified amount from the upstream directly when allowed or when already
     * on the subscribing thread, otherwise hands the request to the worker.
     * @param n the positive request amount (not validated)
     * @param s the RequestHandle instance to request from
     */
    public final void requestUpstream(long n, RequestHandle s) {
        // get() holds the thread that ran run(). A request from any other thread is handed to the
        // worker.
        if (!requestDirectly && !Thread.currentThread().equals(get())) {
            RequestRunnable r = new RequestRunnable(n, s);
            worker.scheduleNow(r);
        } else {
            s.request(n);
        }
    }

    @Override
    public void cancel() {
        // Cancelling also disposes the worker, so queued request tasks may never run.
        SubscriptionHelper.cancel(upstream);
        worker.dispose();
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
        worker.dispose();
    }

    @Override
    public void onError(Throwable t) {
        downstream.onError(t);
        worker.dispose();
    }

    @Override
    public void onNext(Object t) {
        downstream.onNext(t);
    }
    
    @Override
    public void onSubscribe(RequestHandle s) {
        // Only the first handle is accepted. Any amount requested before it arrived is taken out
        // atomically and forwarded once.
        if (SubscriptionHelper.setOnce(upstream, s)) {
            long r = requested.getAndSet(0L);
            if (r != 0L) {
                requestUpstream(r, s);
            }
        }
    }

    @Override
    public void request(long n) {
        if (SubscriptionHelper.validate(n)) {
            AtomicReference<RequestHandle> ref = this.upstream;
            RequestHandle wip = ref.get();
            if (wip != null) {
                requestUpstream(n, wip);
            } else {
                // No upstream yet, so add to the pending total. AppUtils3.addClamped is expected
                // to cap the sum instead of letting it overflow.
                AtomicLong requested = this.requested;
                AppUtils3.addClamped(requested, n);
                // Check again, because onSubscribe may have stored the handle after the first
                // get(). getAndSet(0) makes sure only one of the two paths forwards the pending
                // amount.
                wip = ref.get();
                if (wip != null) {
                    long r = requested.getAndSet(0L);
                    if (r != 0L) {
                        requestUpstream(r, wip);
                    }
                }
            }
        }
    }

    @Override
    public void run() {
        // Record the subscribing thread before subscribing. Any request issued while subscribe()
        // runs on this thread then goes straight to the upstream and is not queued on the worker.
        lazySet(Thread.currentThread());
        Publisher src = source;
        // Drop the publisher reference so it is not kept after subscribing. A second run() would
        // then fail on null.
        source = null;
        src.subscribe(this);
    }
}
