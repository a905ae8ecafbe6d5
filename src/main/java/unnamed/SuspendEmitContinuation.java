/*
 * Continuation state for a suspending Collector.emit call. On resumption it stores the result,
 * marks the label and calls emit again with itself, so emit can continue from the saved label and
 * the spilled collector.
 */
package unnamed;

public final class SuspendEmitContinuation extends ContinuationImpl {

    public final Collector collector;

    public int label;

    public Collector spilledCollector;

    public Object result;

    public SuspendEmitContinuation(Collector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
