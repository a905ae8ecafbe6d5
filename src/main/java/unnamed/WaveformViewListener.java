package unnamed;

/**
 * Listener of the waveform view: zoom changes and the end of a fling scroll.
 */
public interface WaveformViewListener {
    void onZoomChanged(float zoom);

    void onScrollStop();
}
