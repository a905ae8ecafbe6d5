/*
 * Continuation for target.await: each resume stores the result, sets the sign bit of label and
 * re-enters await with itself. A value other than COROUTINE_SUSPENDED is wrapped in a CallResult.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendInvoker extends ContinuationImpl {

    public Object result;

    public int label;

    public final AbstractLazy target;

    public SuspendInvoker(AbstractLazy abstractLazy, ContinuationImpl continuation) {
        super(continuation);
        this.target = abstractLazy;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object value = this.target.await(this);
        return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : new CallResult(value);
    }
}
