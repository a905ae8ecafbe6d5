package unnamed;

/**
 * Joins TypedCount and Disposable into one type and declares nothing itself.
 */
public interface CombinedCallback extends TypedCount, Disposable {
}
