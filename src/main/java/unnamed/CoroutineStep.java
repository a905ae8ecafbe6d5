/*
 * Continuation step that records the resumed value, sets the top bit of label to mark a
 * resumption, and re-enters Undecided.await with itself.
 */
package unnamed;

public final class CoroutineStep extends qq {
    public Object result;
    public int label;

    public ValueWrapper flow;

    public CoroutineStep(pq vf) {
        super(vf);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return Undecided.await(null, null, this);
    }
}
