package unnamed;

/**
 * Listener of an ad sequence: an ad was loaded, the shown ad was closed, or no platform had an ad
 * (onFinished). Each listener overrides the events it needs.
 */
public interface AdCallback extends CompletionListener {
    default void onAdLoaded() {
    }

    default void onAdClose() {
    }

    default void onAdShow() {
    }

    default void onAdDestroy() {
    }

    @Override
    default void onFinished() {
    }
}
