package unnamed;

/**
 * Listener of an ad sequence: an ad was loaded, the shown ad was closed, or no platform had an ad
 * (onFinished).
 */
public interface AdCallback extends CompletionListener {
    void onAdLoaded();

    void onAdClose();
}
