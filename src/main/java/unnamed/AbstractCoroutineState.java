package unnamed;

import kotlin.Result;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

/**
 * Base of a coroutine that is both a node of the job tree and its own continuation.
 * Subclasses receive the outcome through {@link #onCompletionResult(boolean, Throwable)} and {@link #onSuccess(Object)}.
 */
public abstract class AbstractCoroutineState extends ScopeNode implements ContinuationCallback, CoroutineContextProvider {

    public final CoroutineContext context;

    /**
     * Creates a new coroutine.
     *
     * @param parentContext the context of the parent coroutine.
     * @param initParentJob passed on to the super constructor.
     */
    public AbstractCoroutineState(CoroutineContext parentContext, boolean initParentJob) {
        super(initParentJob);
        // Attaches this node to the job found under AdLoadErrorHandler.key in the parent context.
        // This happens before this coroutine's own context exists.
        initParentJob((ScopeOwner) parentContext.get(AdLoadErrorHandler.key));

        // plus(this) puts this coroutine into its own context.
        this.context = parentContext.plus(this);
    }

    @Override
    public final CoroutineContext getContext() {
        return context;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return context;
    }

    @Override
    public final String nodeName() {
        // Example: a subclass named Foo gives "Foo was cancelled".
        return getClass().getSimpleName().concat(" was cancelled");
    }

    @Override
    public final void resumeWith(Object result) {
        Throwable error = ResultHelper.exceptionOrNull(result);
        // A failed result is wrapped in a CompletionState, so makeCompleting sees an exceptional
        // completion.
        if (error != null) result = new CompletionState(false, error);
        Object state = makeCompleting(result);
        // While children are still running, completion ends later, so afterResume is not called
        // now.
        if (state == AppUtils4LibraryCode.COMPLETING_WAITING_CHILDREN) return;
        afterResume(state);
    }

    @Override
    public final void handleException(AppException exception) {
        AppUtils4LibraryCode.handleCoroutineException(context, exception);
    }

    @Override
    public final void onCompletion(Object states) {
        // A CompletionState means exceptional completion. Any other state is the success value.
        if (states instanceof CompletionState) {
            CompletionState state = (CompletionState) states;
            Throwable cause = state.cause;
            onCompletionResult(state.isHandled(), cause);
        } else {
            onSuccess(states);
        }
    }

    /**
     * Called when this coroutine completes with an exception.
     * The default implementation does nothing.
     */
    public void onCompletionResult(boolean flag, Throwable throwable) {
    }

    /**
     * Called with the value of a successful completion.
     * The default implementation does nothing.
     */
    public void onSuccess(Object value) {
    }

    /**
     * Starts the block as a coroutine with the given receiver; this coroutine is its completion.
     *
     * @param states start mode.
     * @param receiver receiver for the [block].
     * @param block the coroutine code.
     */
    public final void dispatchResume(int states, AbstractCoroutineState receiver, BinaryInvoker block) {
        // Each case selects a start path. Any value outside 0 to 3 throws AppException.
        switch (MiscUtils3.decrementChecked(states)) {
            case 0:
                Constants2.startCancellable(block, receiver, this);
                break;
            case 1:
                // not started here
                break;
            case 2:
                RecordUtils2.intercepted(RecordUtils2.createUnintercepted(receiver, this, block)).resumeWith(Unit.INSTANCE);
                break;
            case 3:
                // runs the block at once in the current thread
                Object result;
                try {
                    CoroutineContext context = this.context;
                    // The thread context is switched for the call and restored in finally, even if
                    // the block throws.
                    Object oldValue = CodecUtils.updateThreadContext(context, null);
                    try {
                        // Checks that the block takes two arguments before calling it with the
                        // receiver and this continuation.
                        DeviceHelper.checkFunctionArity(2, block);
                        result = block.invoke(receiver, this);
                    } finally {
                        CodecUtils.restoreThreadContext(context, oldValue);
                    }
                } catch (Throwable e) {
                    // A throw from the block completes this coroutine with the error instead of
                    // propagating it.
                    resumeWith(new Result.Failure(e));
                    return;
                }
                // A suspended block resumes this coroutine later by itself, so nothing is done
                // now.
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) resumeWith(result);
                break;
            default:
                throw new AppException();
        }
    }
}
