package unnamed;

/**
 * Receives one result. Its runtime type depends on the caller.
 */
public interface ObjectResetter {
    void onResult(Object obj);
}
