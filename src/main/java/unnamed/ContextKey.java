package unnamed;

/**
 * The key under which an element of a CoroutineContext is stored; E is the element's type.
 */
public interface ContextKey<E> {
}
