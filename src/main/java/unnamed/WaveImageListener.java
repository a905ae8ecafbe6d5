package unnamed;

/**
 * Reports completion through onComplete2 or failure with a message through onError.
 */
public interface WaveImageListener {
    void onComplete2();

    void onError(String message);
}
