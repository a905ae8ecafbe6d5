package unnamed;

import android.util.Log;

import com.briretra.audiorecord.mvp.ui.fragment.ClipFragment;

public final class ClipFragmentTask implements Runnable {
    public final int mode;
    public final ClipFragment fragment;

    public ClipFragmentTask(ClipFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Mode 0 shows the start marker. Any other mode records changed start and end positions
        // and posts refreshRunnable again after 100 ms (16 ms while the wave still moves).
        switch (mode) {
            case 0: {
                fragment.startMarkerVisible = true;
                fragment.startMarker.setAlpha(1.0f);
                break;
            }
            default: {
                if (fragment.startPos != fragment.lastStartPos) {
                    fragment.lastStartPos = fragment.startPos;
                }
                // Only a changed end position is logged; start updates are silent.
                if (fragment.endPos != fragment.lastEndPos) {
                    Log.e("dev", "mEndPos==" + fragment.endPos + ",format==" + fragment.formatPosition(fragment.endPos));
                    fragment.lastEndPos = fragment.endPos;
                }
                // Until the wave reaches its target (a released marker) and its fling is spent,
                // each tick moves it one step, at about a frame's pace.
                boolean moving = !fragment.isTouching && (fragment.scrollOffset != fragment.targetScrollOffset || fragment.scrollVelocity != 0);
                if (moving) {
                    fragment.refreshMarkers();
                }
                fragment.handler.postDelayed(fragment.refreshRunnable, moving ? 16L : 100L);
            }
        }
    }
}
