/*
 * Adapts a ValueMapper to FlowCollector: emit hands the value to apply, passes COROUTINE_SUSPENDED
 * through so the caller suspends, and turns any other result into Unit.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class DelegatingEmitter implements FlowCollector {

    public final ValueMapper delegate;

    public DelegatingEmitter(ValueMapperImpl delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        Object result = delegate.apply(continuation, value);

        return result == CoroutineSingletons.COROUTINE_SUSPENDED
                ? result
                : Unit.INSTANCE;
    }
}
