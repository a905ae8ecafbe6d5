package unnamed;

/**
 * Joins QueueFuseable and Disposable into one type and declares nothing itself.
 */
public interface CombinedCallback extends QueueFuseable, Disposable {
}
