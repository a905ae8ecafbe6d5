/*
 * Sets the mode of the edit activity's wave layout when run: position 0 sets mode 6, and any other
 * position sets mode 4.
 */
package unnamed;

import com.briretra.audiorecord.mvp.ui_long.activity.AudioEditActivity;
import com.briretra.audiorecord.widget.AudioWaveLayout;

public final class AudioWaveLayoutRunnable implements Runnable {
    public final int position;
    public final AudioEditActivity activity;

    public AudioWaveLayoutRunnable(AudioEditActivity audioEditActivity, int i) {
        this.position = i;
        this.activity = audioEditActivity;
    }

    @Override
    public final void run() {
        int i = this.position;
        AudioEditActivity audioEditActivity = this.activity;
        // The position is fixed at construction, so each instance always sets the same mode. The
        // layout is read again on every run, and nothing happens while it is null.
        switch (i) {
            case 0:
                AudioWaveLayout audioWaveLayout = audioEditActivity.waveLayout;
                if (audioWaveLayout != null) {
                    audioWaveLayout.setMode(6);
                    return;
                }
                return;
            default:
                AudioWaveLayout waveLayout = audioEditActivity.waveLayout;
                if (waveLayout != null) {
                    waveLayout.setMode(4);
                    return;
                }
                return;
        }
    }
}
