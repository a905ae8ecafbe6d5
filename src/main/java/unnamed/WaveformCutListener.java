package unnamed;

/**
 * Listener of the clip waveform: a touch on the wave ended.
 */
public interface WaveformCutListener {
    void onDragStopped();
}
