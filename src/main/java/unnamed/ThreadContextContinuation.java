/*
 * Continuation wrapper that first restores any thread context state saved in contextHolder. It
 * then installs the wrapped continuation's own context elements for the length of resumeWith and
 * undoes them afterwards.
 */
package unnamed;

public final class ThreadContextContinuation extends SuspendResumeWrapper {
    public ThreadLocal contextHolder;

    @Override
    public final void resumeBody(Object obj) {
        ThreadLocal threadLocal = this.contextHolder;
        Pair pair2 = (Pair) threadLocal.get();
        // A pair left by an earlier call is restored and then cleared, so it is applied only once.
        if (pair2 != null) {
            CodecUtils.restoreThreadContext((CoroutineContext) pair2.first, pair2.second);
            threadLocal.set(null);
        }
        Object result = ConverterHolder.toResult(obj);
        Continuation continuation = this.continuation;
        CoroutineContext context = continuation.getContext();
        Object updateThreadContext = CodecUtils.updateThreadContext(context, null);
        // An undispatched completion is looked up only when the context actually changed thread
        // state.
        ThreadContextContinuation undispatched = updateThreadContext != CodecUtils.noThreadElements ? ArrayBase.undispatchedCompletion(continuation, context, updateThreadContext) : null;
        try {
            continuation.resumeWith(result);
        } finally {
            // Restoring is skipped only when an undispatched completion exists and its holder is
            // already empty.
            if (undispatched == null || undispatched.clearThreadLocal()) {
                CodecUtils.restoreThreadContext(context, updateThreadContext);
            }
        }
    }

    /**
     * Reports whether saved state was present and clears it; a second call returns false.
     */
    public final boolean clearThreadLocal() {
        ThreadLocal threadLocal = this.contextHolder;
        if (threadLocal.get() == null) {
            return false;
        }
        threadLocal.set(null);
        return true;
    }

    public ThreadContextContinuation(Continuation continuation, CoroutineContext contextElement2) {
        super(continuation, contextElement2);
    }
}
