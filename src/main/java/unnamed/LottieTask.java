/*
 * Runs a Callable once, either on the calling thread or on a shared thread pool, and keeps its
 * single Result. A listener added after the result exists is called at once with the stored value
 * or error, and is also kept in its set. setResult stores the result and then posts a dispatch to
 * a main-thread handler, so listeners registered before completion are served from there. Failures
 * go to every failure listener, or to a one-time warning if none is registered.
 */
package unnamed;

import com.airbnb.lottie.LottieListener;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LottieTask {
    /**
     * One cached pool is shared by all tasks, so background tasks reuse idle threads instead of
     * each starting a new one.
     */
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    public final LinkedHashSet successListeners;
    public final LinkedHashSet failureListeners;
    public final Handler handler;
    /**
     * The field is volatile so a result set on a pool thread can be seen by threads adding
     * listeners.
     */
    public volatile Result result;

    public final synchronized void addSuccessListener(LottieListener listener) {
        // The field is read once into a local so the null check and the value use see the same
        // Result.
        Result result = this.result;
        if (result != null && result.value != null) {
            listener.onResult(result.value);
        }
        this.successListeners.add(listener);
    }

    public final synchronized void addFailureListener(LottieListener listener) {
        Result result = this.result;
        if (result != null && result.error != null) {
            listener.onResult(result.error);
        }
        this.failureListeners.add(listener);
    }

    public final synchronized void removeListener(LottieListener listener) {
        this.failureListeners.remove(listener);
    }

    public static void notifyFailure(LottieTask task, Throwable throwable) {
        synchronized(task){

            // Iterating over a copy means a listener that changes the set during its callback does
            // not disturb this loop.
            ArrayList listeners = new ArrayList(task.failureListeners);
            if (!listeners.isEmpty()) {
                Iterator iterator = listeners.iterator();

                while(iterator.hasNext()) {
                    LottieListener lottieListener = (LottieListener)iterator.next();
                    lottieListener.onResult(throwable);
                }
            } else {
                WarnLog.warnOnceWithThrowable("Lottie encountered an error but no failure listener was added:", throwable);
            }
        }
    }

    public final void setResult(final Result result) {
        // A second call never replaces the first result. It is sent to
        // ThrowHelper3.throwIllegalState instead.
        if (this.result != null) {
            ThrowHelper3.throwIllegalState("A task may only be set once.");

        }else{
            this.result = result;
            this.handler.post(new DispatchRunnable6(this,12));
        }

    }

    public LottieTask(final  Callable callable, boolean runSynchronously) {
        super();
        this.successListeners = new LinkedHashSet(1);
        this.failureListeners = new LinkedHashSet(1);
        // The handler is always bound to the main looper, whatever thread builds the task.
        this.handler = new Handler(Looper.getMainLooper());
        this.result = null;

        if (runSynchronously) {
            try {
                // Run inline, any Throwable from the callable is wrapped in a Result, so failures
                // also pass through setResult.
                this.setResult((Result)callable.call());
            } catch (Throwable e) {
                this.setResult(new Result(e));
            }
        } else {
            EXECUTOR.execute(new TaskRunnable(this, callable));
        }

    }

}
