package unnamed;

/**
 * Listener of the split waveform: a touch on the wave ended.
 */
public interface WaveformListener {
    void onScrollStop();
}
