package unnamed;

/**
 * The key under which an element of a ContentSource is stored; E is the element's type.
 */
public interface ContextKey<E> {
}
