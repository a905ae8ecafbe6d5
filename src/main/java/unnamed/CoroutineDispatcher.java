package unnamed;

/**
 * A coroutine dispatcher: the context element (under the interceptor key) that decides on which
 * thread a resumed continuation runs. interceptContinuation wraps a continuation so that each
 * resume goes through dispatch.
 */
public abstract class CoroutineDispatcher implements ContextElement {
    public static final ContextKey Key = QiniuUploadCallback.PRIMARY;

    /** Runs block on this dispatcher's thread(s). */
    public abstract void dispatch(CoroutineContext context, Runnable block);

    /** Like dispatch, for a task that yields; by default the same. */
    public void dispatchYield(CoroutineContext context, Runnable block) {
        dispatch(context, block);
    }

    /** Whether a resume in context must be dispatched instead of running in place. */
    public boolean isDispatchNeeded(CoroutineContext context) {
        return true;
    }

    public final Continuation interceptContinuation(Continuation continuation) {
        return new WrappedContinuation(this, continuation);
    }

    public final void releaseInterceptedContinuation(Continuation continuation) {
        if (continuation instanceof WrappedContinuation) {
            ((WrappedContinuation) continuation).result = null;
        }
    }

    @Override
    public ContextKey getKey() {
        return Key;
    }

    @Override
    public ContextElement get(ContextKey key) {
        return key == Key ? this : null;
    }

    @Override
    public Object fold(Object initial, BinaryInvoker operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public CoroutineContext minusKey(ContextKey key) {
        return key == Key ? EmptyContext.INSTANCE : this;
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return context == EmptyContext.INSTANCE ? this : (CoroutineContext) context.fold(this, new ContextFolder(1));
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(this));
    }
}
