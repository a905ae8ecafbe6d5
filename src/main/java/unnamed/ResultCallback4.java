package unnamed;

/**
 * Receives one result. Its runtime type depends on the caller.
 */
public interface ResultCallback4 {
    void onResult(Object obj);
}
