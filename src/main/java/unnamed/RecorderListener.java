package unnamed;

/**
 * Recorder lifecycle callbacks. onError carries an int code along with a message.
 */
public interface RecorderListener {
    void onError(int code, String message);

    void onFinish();

    void onMessage(String message);

    void onStart();

    void onStop();
}
