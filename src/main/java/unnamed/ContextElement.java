package unnamed;

/**
 * One element of a ContentSource, which is itself a ContentSource holding only this element.
 */
public interface ContextElement extends ContentSource {
    ContextKey getKey();
}
