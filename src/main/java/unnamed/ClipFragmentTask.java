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
        // and posts refreshRunnable again after 100 ms.
        switch (mode) {
            case 0: {
                fragment.isStartMarkerVisible = true;
                fragment.startMarker.setAlpha(1.0f);
                break;
            }
            default: {
                if (fragment.mStartPos != fragment.mLastStartPos) {
                    fragment.mLastStartPos = fragment.mStartPos;
                }
                // Only a changed end position is logged; start updates are silent.
                if (fragment.mEndPos != fragment.mLastEndPos) {
                    Log.e("dev", "mEndPos==" + fragment.mEndPos + ",format==" + fragment.formatPosition(fragment.mEndPos));
                    fragment.mLastEndPos = fragment.mEndPos;
                }
                fragment.handler.postDelayed(fragment.refreshRunnable, 100L);
            }
        }
    }
}
