package unnamed;

/**
 * Marker type with no members (DefaultMarker).
 */
public interface Marker {
}
