/*
 * Queue node for a waiting receiver that resumes its continuation. It resumes with an element
 * handed to adapt, or with a closed-with-error result when resumeClosed is called. adapt only
 * tries to resume, and reset then completes the resume with the continuation's pending token.
 */
package unnamed;

public class ReceiveElement extends Node implements ReceiveHandler {
    public final ResumableContinuation continuation;


    public ReceiveElement(ResumableContinuation continuation) {
        this.continuation = continuation;
    }

    /**
     * Returns no handler by default. A subclass may override this to supply the handler passed to
     * tryResume for each element.
     */
    public Invokable getOnUndeliveredElement(Object obj) {
        return null;
    }

    @Override
    public final Marker adapt(Object obj) {
        ResultWrapper wrappedElement = new ResultWrapper(obj);
        Invokable invokable = getOnUndeliveredElement(obj);
        // Null means the continuation could not be resumed.
        if (this.continuation.tryResume(invokable, wrappedElement) == null) {
            return null;
        }
        // Tells the caller that the resume attempt succeeded.
        return Constants2.RESUMED;
    }

    @Override
    public final Object getValue() {
        return BaseItemActionListener.DEFAULT_RESULT;
    }

    @Override
    public final void reset() {
        ResumableContinuation cont = this.continuation;
        cont.completeResume(cont.pendingToken);
    }

    public final void resumeClosed(ClosedNode closedNode) {
        // The cause is wrapped in ClosedWithError, then in a ResultWrapper, so the continuation
        // receives it as its result value.
        Throwable th = closedNode.cause;
        ClosedWithError closedWithError = new ClosedWithError(th);
        ResultWrapper wrapper = new ResultWrapper(closedWithError);
        this.continuation.resumeWith(wrapper);
    }

    @Override
    public final String toString() {
        return "ReceiveElement@" + AppAdManagerHolder.addressOf(this) + "[receiveMode=1]";
    }
}
