/*
 * Runs one of two steps on an AudioEditActivity, picked by the action code given at construction,
 * for posting as a Runnable. Action 0 prepares the activity's current AudioBean for editing; every
 * other value sets the wave layout to mode 3.
 */
package unnamed;

import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.mvp.ui_long.activity.AudioEditActivity;
import com.briretra.audiorecord.widget.AudioWaveLayout;

public final class AudioEditTask implements Runnable {
    public final int action;

    public final AudioEditActivity activity;

    public AudioEditTask(AudioEditActivity audioEditActivity, int i) {
        this.action = i;
        this.activity = audioEditActivity;
    }

    @Override
    public final void run() {
        int i = this.action;
        AudioEditActivity audioEditActivity = this.activity;
        // Both branches skip silently when the field they need is still null rather than throwing.
        switch (i) {
            case 0:
                AudioBean audioBean = audioEditActivity.audioBean;
                if (audioBean != null) {
                    audioEditActivity.prepareAudioForEdit(audioBean);
                    return;
                }
                return;
            default:
                AudioWaveLayout audioWaveLayout = audioEditActivity.waveLayout;
                if (audioWaveLayout != null) {
                    audioWaveLayout.setMode(3);
                    return;
                }
                return;
        }
    }
}
