package unnamed;

/**
 * Extends fd1 with an integer type accessor.
 */
public interface TypedCount extends fd1 {
    int getType();
}
