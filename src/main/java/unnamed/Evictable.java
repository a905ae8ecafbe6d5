package unnamed;

/**
 * A pooled key of the image cache's grouped map: offer() hands it back to its key pool once its
 * entry is taken or removed.
 */
public interface Evictable {
    void offer();
}
