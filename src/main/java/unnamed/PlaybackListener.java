package unnamed;

/**
 * Playback and cursor events of AudioWaveLayout, handed to the editing screen that shows it.
 * Positions are in milliseconds.
 */
public interface PlaybackListener {
    void onPlayStop();

    void onPlayStart();

    /** The play line moved (playing, or dragged by the user). */
    void onProgress(long position);

    /** The chosen range of the wave changed. */
    void onRangeChanged(long start, long end);

    /** The user let go of the play line: play from there. */
    void onSeek(long position);
}
