/*
 * Runnable that applies one of two static RecordFragment actions to a stored fragment. The action
 * is chosen by a kind code fixed at construction.
 */
package unnamed;

import com.briretra.audiorecord.mvp.ui.fragment.RecordFragment;

public final class FragmentRunnable implements Runnable {
    public final RecordFragment fragment;
    public final int kind;

    public FragmentRunnable(RecordFragment recordFragment, int i) {
        this.kind = i;
        this.fragment = recordFragment;
    }

    @Override
    public final void run() {
        int i = this.kind;
        RecordFragment recordFragment = this.fragment;
        // Kind 0 applies silence mode. Every other value, including negatives, shows the recording
        // panel.
        switch (i) {
            case 0:
                RecordFragment.applySilenceMode(recordFragment);
                return;
            default:
                RecordFragment.showRecordingPanel(recordFragment);
                return;
        }
    }
}
