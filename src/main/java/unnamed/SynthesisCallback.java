package unnamed;

/**
 * Told when an audio file has been made: its path, or that it failed.
 */
public interface SynthesisCallback {
    void onSuccess(String path);

    void onError();
}
