package unnamed;

/**
 * Marker interface that adds nothing to BaseCallback.
 */
public interface AudioCallback extends BaseCallback {
}
