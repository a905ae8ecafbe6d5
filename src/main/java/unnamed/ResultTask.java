/*
 * Task holding a result or an exception under one lock. Failure and success callbacks from a and b
 * are wrapped in ResultHolder objects together with the executor TaskExecutor.instance.config. A
 * holder added after the task is complete is dispatched at once; otherwise it is queued until
 * notifyCompletion dispatches every holder and drops the list.
 */
package unnamed;

import com.huawei.hmf.tasks.Task;

import java.util.ArrayList;

public final class ResultTask extends Task {
    public final Object lock = new Object();
    public ArrayList<ResultHolder> listeners;
    public boolean done;
    public Object result; 
    public Exception exception;

    public ResultTask(){
        listeners = new ArrayList<>();
    }

    @Override
    public final ResultTask a(FailureCallback failureCallback) {
        ThreadExecutor threadExecutor = TaskExecutor.instance.config;
        ResultHolder taskCompletionListener = new ResultHolder(threadExecutor, failureCallback);
        addCompletionListener(taskCompletionListener);
        return this;
    }

    @Override
    public final ResultTask b(SuccessCallback successCallback) {
        ThreadExecutor threadExecutor = TaskExecutor.instance.config;
        ResultHolder taskCompletionListener = new ResultHolder(threadExecutor, successCallback);
        addCompletionListener(taskCompletionListener);
        return this;
    }

    @Override
    public final Object c() {
        synchronized (this.lock) {
            if (this.exception != null) {
                // A stored exception takes precedence over result and is rethrown wrapped in a
                // RuntimeException. Without one, result is returned as it is, which may be null.
                throw new RuntimeException(this.exception);
            }
            return this.result;
        }
    }

    public final void addCompletionListener(final ResultHolder resultHolder) {
        final boolean complete;
        synchronized (this.lock) {
            // The completion check and the queueing happen under one lock, so a holder is either
            // queued or dispatched, not both.
            complete = this.isComplete();
            if (!complete) {
                this.listeners.add(resultHolder);
            }
        }
        if (complete) {
            // Immediate dispatch runs outside the lock, so the callback does not run while the
            // lock is held.
            resultHolder.dispatch(this);
        }
    }

    public final void notifyCompletion() {
        synchronized (this.lock) {
            for (final ResultHolder resultHolder : this.listeners) {
                try {
                    // Holders run in the order they were added and under the lock. The first
                    // holder that throws stops the rest, and checked exceptions are wrapped in
                    // RuntimeException.
                    resultHolder.dispatch(this);
                }
                catch (final RuntimeException cause) {
                    throw cause;
                }
                catch (final Exception cause2) {
                    throw new RuntimeException(cause2);
                }
            }
            this.listeners = null;
        }
    }

    public final Exception getException() {
        synchronized (this.lock) {
            return this.exception;
        }
    }

    public final boolean isComplete() {
        synchronized (this.lock) {
            return this.done;
        }
    }
}
