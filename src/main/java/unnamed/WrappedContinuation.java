package unnamed;

import kotlin.Result;

/**
 * A continuation intercepted by a dispatcher: a resume stores its value (an exception as a
 * CompletionState) and hands this task to the dispatcher, whose thread then resumes the
 * delegate.
 */
public final class WrappedContinuation implements Continuation, Runnable {
    public final CoroutineDispatcher dispatcher;
    public final Continuation delegate;
    /** The value the delegate is resumed with; a CompletionState for an exception. */
    public Object result;
    /** 1 once a cancellable resume is pending, 0 for a plain one. */
    public int state;
    /** The thread-context state of the delegate's context (0: no thread elements). */
    public final Object threadState = 0;

    public WrappedContinuation(CoroutineDispatcher dispatcher, Continuation delegate) {
        this.dispatcher = dispatcher;
        this.delegate = delegate;
    }

    @Override
    public CoroutineContext getContext() {
        return delegate.getContext();
    }

    @Override
    public void resumeWith(Object value) {
        CoroutineContext context = delegate.getContext();
        if (dispatcher.isDispatchNeeded(context)) {
            Throwable exception = value instanceof Result.Failure ? ((Result.Failure) value).exception : null;
            this.result = exception == null ? value : new CompletionState(false, exception);
            this.state = 0;
            dispatcher.dispatch(context, this);
        } else {
            delegate.resumeWith(value);
        }
    }

    @Override
    public void run() {
        Object value = this.result;
        this.result = null;
        try {
            delegate.resumeWith(value instanceof CompletionState ? new Result.Failure(((CompletionState) value).cause) : value);
        } catch (Throwable t) {
            handleException(t, null);
        }
    }

    /** A resumed value that carries an onCancellation callback gets it when the job was cancelled. */
    public void cancelCompletedResult(Object takenState, Throwable cause) {
        if (takenState instanceof CompletedContinuation && ((CompletedContinuation) takenState).onCancellation != null) {
            ((CompletedContinuation) takenState).onCancellation.invoke(cause);
        }
    }

    /** A failure while resuming is fatal for the coroutine: it goes to the thread's handler. */
    public void handleException(Throwable exception, Throwable finallyException) {
        if (exception == null && finallyException == null) {
            return;
        }
        Throwable error = exception != null ? exception : finallyException;
        if (exception != null && finallyException != null) {
            error.addSuppressed(finallyException);
        }
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, new IllegalStateException("Fatal exception in coroutines machinery for " + this, error));
    }
}
