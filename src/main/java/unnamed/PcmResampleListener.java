package unnamed;

/**
 * Receives start, progress and finish notifications. onProgress gets an int amount.
 */
public interface PcmResampleListener {
    void onFinish();

    void onProgress(int i);

    void onStart();
}
