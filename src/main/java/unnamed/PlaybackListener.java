package unnamed;

/**
 * Playback and cursor events of AudioWaveLayout, handed to the editing screen that shows it.
 * Positions are in milliseconds.
 */
public interface PlaybackListener extends RangeCallback {
    void onPlayStop();

    void onPlayStart();

    /** The play line moved (playing, or dragged by the user). */
    void onProgress(long position);

    /** The user let go of the play line: play from there. */
    void onSeek(long position);
}
