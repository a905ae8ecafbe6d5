package unnamed;

import com.bumptech.glide.load.Key;

import android.content.ContentResolver;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The library roles of QueueHolder, moved out of it: RxJava's cached worker pool (its evictor
 * schedule and release), Glide's active-resource references (put and cleared), and two library
 * constructors on Glide's thumbnail query and other internal source/sink types, which the tree
 * lacks. Nothing in the app creates these roles. Left out of the build.
 */
final class QueueHolderLibraryRoles {

    public Object handler;
    public Object preferences;
    public Object resource;
    public Object output;

    public QueueHolderLibraryRoles(long timeout, TimeUnit unit) {
        // A null unit creates no scheduler, so resource and output stay null and release() skips
        // them.
        long nanos = unit != null ? unit.toNanos(timeout) : 0;
        handler = new ConcurrentLinkedQueue<>();
        preferences = new SubscriptionGroup();
        ScheduledExecutorService service = null;
        ScheduledFuture<?> future = null;
        if (unit != null) {
            service = Executors.newScheduledThreadPool(1, ThreadFactoryHolder.factory);
            ExecutorSupport.configure(service);
            // The same value is used as the initial delay and the delay between runs. For 5
            // SECONDS both become 5_000_000_000 ns, counted from the end of the previous run.
            future = service.scheduleWithFixedDelay(
                    new MultiTaskRunnable(this, 7),
                    nanos, nanos, TimeUnit.NANOSECONDS);
        }
        resource = service;
        output = future;
    }

    public synchronized void putReference(Key key, CachedResource value) {
        TargetWeakRef ref = new TargetWeakRef(key, value, (ReferenceQueue) resource);
        // The replaced reference loses its listener, so if it is later enqueued,
        // onReferenceCleared releases nothing for it. clear() drops its referent without enqueuing
        // it.
        TargetWeakRef oldRef = (TargetWeakRef) ((HashMap) preferences).put(key, ref);
        if (oldRef != null) {
            oldRef.listener = null;
            oldRef.clear();
        }
    }

    public void onReferenceCleared(TargetWeakRef wr) {
        HeldResource resValue;
        // The map update and the listener check run under the lock. The release below runs after
        // the lock is dropped.
        synchronized (this) {
            ((HashMap<?, ?>) preferences).remove(wr.target);
            if (wr.retainFlag && wr.listener != null) {
                resValue = wr.listener;
            } else {
                return;
            }
        }
        CachedResource ref = new CachedResource(resValue, true, false, wr.target, (ResourceReleaseListener) output);
        ((ResourceReleaseListener) output).release(wr.target, ref);
    }

    public void release() {
        SubscriptionGroup s =
                (SubscriptionGroup) preferences;
        try {
            if (((ScheduledFuture<?>) output) != null) {
                ((ScheduledFuture<?>) output).cancel(true);
            }
            if (((ScheduledExecutorService) resource) != null) {
                ((ScheduledExecutorService) resource).shutdownNow();
            }
        } finally {
            // Runs even if cancel or shutdownNow throws. cancel(true) interrupts a run that is in
            // progress.
            s.unsubscribe();
        }
    }

    public QueueHolderLibraryRoles(ArrayList output, CursorSource handler,
                       BufferPool preferences, ContentResolver resource) {
        this.handler = handler;
        this.preferences = preferences;
        this.resource = resource;
        this.output = output;
    }

    public QueueHolderLibraryRoles(ValueSource handler,
                       ValueSource preferences,
                       ValueSink resource,
                       ValueSink output) {
        this.handler = handler;
        this.preferences = preferences;
        this.resource = resource;
        this.output = output;
    }
}
