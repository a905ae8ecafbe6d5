package unnamed;

import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioRecorderPanelFragment;

/**
 * Runnable for the recorder panel fragment. Mode 0 resets its record button, and any other mode reports low memory.
 */
public final class RecorderPanelRunnable implements Runnable {
    public final int mode;
    public final AudioRecorderPanelFragment fragment;

    public RecorderPanelRunnable(AudioRecorderPanelFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        AudioRecorderPanelFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                AudioRecorderPanelFragment.resetRecordButton(fragment);
                return;
            default:
                AudioRecorderPanelFragment.notifyLowMemory(fragment);
                return;
        }
    }
}
