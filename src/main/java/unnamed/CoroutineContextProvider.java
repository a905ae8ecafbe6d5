package unnamed;

/**
 * Supplies a CoroutineContext as the coroutine context for implementers.
 */
public interface CoroutineContextProvider {
    CoroutineContext getCoroutineContext();
}
