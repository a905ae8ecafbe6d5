/*
 * Coroutine continuation base that keeps its context and lazily caches a dispatcher-intercepted
 * version of itself. intercepted() asks the context element keyed by QiniuUploadCallback.PRIMARY
 * to wrap this continuation once and then reuses that result. releaseIntercepted() gives a wrapped
 * continuation back to the same dispatcher and then marks the slot with a completed sentinel.
 */
package unnamed;

public abstract class ContinuationImpl extends BaseContinuationImpl {
    private transient Continuation<Object> intercepted;
    private final CoroutineContext _context;

    public ContinuationImpl(Continuation completion) {
        // With no completion the context is null, and getContext then throws.
        this(completion, completion != null ? completion.getContext() : null);
    }

    @Override
    public CoroutineContext getContext() {
        CoroutineContext context = _context;
        // Throws a NullPointerException when no context was supplied.
        context.getClass();
        return context;
    }

    public final Continuation<Object> intercepted() {
        Continuation<Object> intercepted = this.intercepted;
        if (intercepted == null) {
            CoroutineDispatcher interceptor = (CoroutineDispatcher) getContext().get(QiniuUploadCallback.PRIMARY);
            // Falls back to this when there is no dispatcher or it returns null.
            if (interceptor == null || (intercepted = interceptor.interceptContinuation(this)) == null) {
                intercepted = this;
            }
            this.intercepted = intercepted;
        }
        return intercepted;
    }

    @Override
    public void releaseIntercepted() {
        Continuation<Object> intercepted = this.intercepted;
        // Nothing is released when interception returned this itself.
        if (intercepted != null && intercepted != this) {
            ContextElement element = getContext().get(QiniuUploadCallback.PRIMARY);
            element.getClass();
            ((CoroutineDispatcher) element).releaseInterceptedContinuation(intercepted);
        }
        // Set even when nothing was intercepted, so a later intercepted() returns the sentinel
        // instead of intercepting again.
        this.intercepted = SentinelContinuation.ALREADY_COMPLETED;
    }

    public ContinuationImpl(Continuation continuation, CoroutineContext context) {
        super(continuation);
        this._context = context;
    }
}
