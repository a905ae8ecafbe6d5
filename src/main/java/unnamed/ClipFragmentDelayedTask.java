package unnamed;

import com.briretra.audiorecord.mvp.ui.fragment.ClipFragment;

/**
 * Delayed redraw of the clip screen's markers: mode 0 once the wave is loaded and the end
 * position is set, mode 1 after playback stopped.
 */
public final class ClipFragmentDelayedTask implements Runnable {
    public final ClipFragment fragment;
    public final int mode;

    public ClipFragmentDelayedTask(ClipFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void run() {
        fragment.refreshMarkers();
    }
}
