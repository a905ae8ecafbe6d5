package unnamed;

/**
 * Supplies a ContentSource as the coroutine context for implementers.
 */
public interface CoroutineContextProvider {
    ContentSource getCoroutineContext();
}
