package unnamed;

import com.briretra.audiorecord.mvp.ui.fragment.ClipFragment;

/**
 * Posted marker steps of the clip screen. Mode 0: the end marker has scrolled back into view and
 * shows again. Mode 1: after a marker was let go, the markers are laid out at the new scroll
 * position.
 */
public final class ClipFragmentMarkerTask implements Runnable {
    public final ClipFragment fragment;
    public final int mode;

    public ClipFragmentMarkerTask(ClipFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 0) {
            fragment.endMarkerVisible = true;
            fragment.endMarker.setAlpha(1.0f);
        } else {
            fragment.refreshMarkers();
        }
    }
}
