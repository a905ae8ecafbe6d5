/*
 * Adapts the held state object to three interfaces. collect hands the collector and continuation
 * to state.a and always returns COROUTINE_SUSPENDED, getValue reads the state's current value, and
 * derive wraps this producer through CoreUtilsLibraryCode.wrapProducer with the given context and
 * two ints.
 */
package unnamed;

public final class CoroutineDelegate implements ValueProducer, Layer, LayerFactory {
    public final og1 state;

    public CoroutineDelegate(og1 state) {
        this.state = state;
    }

    @Override
    public final Object collect(q50 collector, pq continuation) {
        this.state.a(collector, continuation);
        return hr.COROUTINE_SUSPENDED;
    }

    @Override
    public final Object getValue() {
        return this.state.getValue();
    }

    @Override
    public final Layer derive(CoroutineContext coroutineContext, int i, int i2) {
        return CoreUtilsLibraryCode.wrapProducer(this, coroutineContext, i, i2);
    }
}
