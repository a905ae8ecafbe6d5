/*
 * Continuation for a suspended call: invokeSuspend stores the result, sets state's sign bit (1
 * becomes 0x80000001) and resumes ApplicationHolder.continueSuspend with itself.
 */
package unnamed;

public final class SuspendLambda2 extends ContinuationImpl {
    public CoroutineScopeHolder label;
    public Object result;
    public int state;

    public SuspendLambda2(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return ApplicationHolder.continueSuspend(null, null, this);
    }
}
