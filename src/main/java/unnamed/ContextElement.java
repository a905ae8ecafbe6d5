package unnamed;

/**
 * One element of a CoroutineContext, which is itself a CoroutineContext holding only this element.
 */
public interface ContextElement extends CoroutineContext {
    ContextKey getKey();
}
