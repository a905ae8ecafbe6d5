/*
 * Holds the state of a suspended StateFlowImpl.collect call. invokeSuspend stores the incoming
 * result, sets the top bit of labelBits and calls owner.collect again with a null collector and
 * this continuation. It then reports COROUTINE_SUSPENDED.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendContinuation extends ContinuationImpl {

    public Object resultValue;
    public int labelBits;
    public final StateFlowImpl owner;

    public Slot stateMachine;
    public Job dispatcherContext;
    public Object pendingValue;
    public FlowCollector dataHolder;
    public StateFlowImpl outerState;

    public SuspendContinuation(StateFlowImpl stateFlowImpl, Continuation continuation) {
        super(continuation);
        this.owner = stateFlowImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.resultValue = result;
        this.labelBits |= 0x80000000;
        this.owner.collect((FlowCollector) null, (Continuation) this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

}
