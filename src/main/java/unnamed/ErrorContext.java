package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Holds an error next to a context. Every CoroutineContext operation, plus included, delegates to the
 * wrapped context, so the result never carries the error.
 */
public final
class ErrorContext implements CoroutineContext {

    public final CoroutineContext context;

    public final Throwable error;

    @Override
    public final <R> R fold(R r, Function2<? super R, ? super ContextElement, ? extends R> function2) {
        return context.fold(r, function2);
    }

    @Override
    public final ContextElement get(ContextKey<?> key) {
        return context.get(key);
    }

    @Override
    public final CoroutineContext minusKey(ContextKey<?> key) {
        return context.minusKey(key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return this.context.plus(context);
    }

    public ErrorContext(CoroutineContext context, Throwable error) {
        this.error = error;
        this.context = context;
    }
}
