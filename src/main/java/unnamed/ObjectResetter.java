package unnamed;

/**
 * Resets an object as it goes back to its pool; its runtime type depends on the pool.
 */
public interface ObjectResetter {
    void reset(Object object);
}
