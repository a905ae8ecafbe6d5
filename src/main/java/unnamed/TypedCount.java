package unnamed;

/**
 * Extends FuseableQueue with an integer type accessor.
 */
public interface TypedCount extends FuseableQueue {
    int getType();
}
