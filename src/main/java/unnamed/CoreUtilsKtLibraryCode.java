package unnamed;

import kotlin.Result;

import java.util.concurrent.CancellationException;

/**
 * Members moved out of CoreUtilsKt: kotlinx.coroutines' own resumeCancellableWith (a dispatched
 * continuation handed to its dispatcher or run on the thread's event loop), on the library's
 * internal job, event-loop and thread-context classes. Only the left-out SuspendResumeWrapper
 * (the library's own coroutine) calls it; the app runs coroutines through the served
 * kotlinx-coroutines. Left out of the build.
 */
public final class CoreUtilsKtLibraryCode {

    public static void dispatchResume(Continuation continuation, Object result) {
        resumeCancellable(continuation, result);
    }

    /**
     * A plain continuation is resumed directly. A wrapped one is either handed to its dispatcher
     * or run in place on the current event loop.
     */
    public static final void resumeCancellable(Continuation continuation, Object value) {
        if (continuation instanceof WrappedContinuation) {

            WrappedContinuation wrapped = (WrappedContinuation) continuation;
            CoroutineDispatcher dispatcher = wrapped.dispatcher;
            Continuation delegate = wrapped.delegate;

            Throwable exception = ResultUtils.exceptionOf(value);
            // A failed result is boxed as CompletionState(false, exception). Otherwise the raw
            // value is kept.
            Object state = exception == null ? value : new CompletionState(false, exception);

            boolean isDispatchNeededValue = dispatcher.isDispatchNeeded(delegate.getContext());
            if (isDispatchNeededValue) {
                // The result and state are stored before dispatch, so the wrapper already holds
                // them when it runs on the dispatcher's thread.
                wrapped.result = state;
                wrapped.state = 1;
                dispatcher.dispatch(delegate.getContext(), wrapped);
            } else {
                Event eventLoop = EventLoopHolder.getCurrentThreadScheduler();
                // Once the loop's use count reaches 2^32 or more, the resume is queued on the loop
                // instead of running on this stack.
                if (eventLoop.useCount >= 4294967296L) {
                    wrapped.result = state;
                    wrapped.state = 1;
                    eventLoop.dispatchUnconfined(wrapped);
                } else {
                    // Paired with release() in the finally block, so the count is restored on
                    // every path, including exceptions.
                    eventLoop.incrementUse(true);
                    try {
                        Job job = (Job) delegate.getContext().get(JobKey.KEY);
                        // An inactive job gets its cancellation exception in place of the value.
                        if (job != null && !job.isActive()) {
                            CancellationException cause = ((ScopeNode) job).getCancellationException();
                            wrapped.cancelCompletedResult(state, cause);
                            wrapped.resumeWith(new Result.Failure(cause));
                        } else {
                            Object countOrElement = wrapped.threadState;
                            CoroutineContext context = delegate.getContext();
                            Object oldValue = CodecUtils.updateThreadContext(context, countOrElement);

                            ThreadContextContinuation contextHolder;
                            if (oldValue != CodecUtils.noThreadElements) {
                                contextHolder = ArrayBase.createContextHolder(delegate, context, oldValue);
                            } else {
                                contextHolder = null;
                            }

                            try {
                                delegate.resumeWith(value);
                            } finally {
                                // When a holder exists, clearThreadLocal decides whether the
                                // context is restored here. Without one it is always restored.
                                if (contextHolder == null || contextHolder.clearThreadLocal()) {
                                    CodecUtils.restoreThreadContext(context, oldValue);
                                }
                            }
                        }

                        // drain the unconfined events queued while resuming
                        while (eventLoop.processUnconfinedEvent()) {
                        }
                    } catch (Throwable t) {
                        // Failures from the resume or from draining go to handleException and are
                        // not propagated.
                        wrapped.handleException(t, null);
                    } finally {
                        eventLoop.release();
                    }

                }
            }
        } else {
            continuation.resumeWith(value);
        }
    }
}
