/*
 * A keyed context: elements can be looked up or removed by key, contexts can be merged, and fold
 * walks over the elements.
 */
package unnamed;

public interface CoroutineContext {
    Object fold(Object initial, BinaryInvoker bi);

    ContextElement get(ContextKey key);

    CoroutineContext minusKey(ContextKey key);

    CoroutineContext plus(CoroutineContext context);
}
