package unnamed;

/**
 * Callbacks for playback start, progress and stop.
 */
public interface PlaybackListener3 {
    void onProgress(int i);

    void onStart();

    void onStop();
}
