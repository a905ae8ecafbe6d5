/*
 * Runnable that calls updateMarkers on the given SplitFragment when it is run, keeping a mode
 * value with it.
 */
package unnamed;

import com.briretra.audiorecord.mvp.ui.fragment.SplitFragment;

public final class SplitFragmentRunnable implements Runnable {
    public final int mode;
    public final SplitFragment fragment;

    public SplitFragmentRunnable(SplitFragment instance, int mode) {
        this.mode = mode;
        this.fragment = instance;
    }

    @Override
    public final void run() {
        // Every mode value, 0 or any other, leads to the same updateMarkers call.
        switch (this.mode) {
            case 0:
                fragment.updateMarkers();
                break;
            default:
                fragment.updateMarkers();
                break;
        }
    }
}
