package unnamed;

/**
 * Reports completion through onWaveImageFailed or failure with a message through onError.
 */
public interface WaveImageListener {
    void onWaveImageFailed();

    void onError(String message);
}
