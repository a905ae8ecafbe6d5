/*
 * Wraps a Continuation as a top-level coroutine state. resumeBody converts the incoming value with
 * ConverterHolder.toResult and resumes the continuation directly. startCoroutine instead
 * intercepts the continuation first and hands it to dispatchResume. getCallerFrame returns the
 * continuation if it implements CallerFrame, and null otherwise.
 */
package unnamed;

public class SuspendResumeWrapper extends AbstractCoroutineState implements CallerFrame {
    public final Continuation continuation;

    @Override
    public void startCoroutine(Object obj) {
        CoreUtilsKtLibraryCode.dispatchResume(RecordUtils2.intercept(this.continuation), ConverterHolder.toResult(obj));
    }

    @Override
    public final CallerFrame getCallerFrame() {
        Continuation cont = this.continuation;
        if (cont instanceof CallerFrame) {
            return (CallerFrame) cont;
        }
        return null;
    }

    @Override
    public void resumeBody(Object obj) {
        Continuation cont = this.continuation;
        cont.resumeWith(ConverterHolder.toResult(obj));
    }

    @Override
    public final boolean isTopLevel() {
        return true;
    }

    public SuspendResumeWrapper(Continuation continuation, CoroutineContext context) {
        super(context, true);
        this.continuation = continuation;
    }
}
