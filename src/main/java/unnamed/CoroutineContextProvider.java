package unnamed;

/**
 * Supplies a ContextElement2 as the coroutine context for implementers.
 */
public interface CoroutineContextProvider {
    ContextElement2 getCoroutineContext();
}
