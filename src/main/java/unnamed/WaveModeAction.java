package unnamed;

import com.briretra.audiorecord.mvp.ui_long.activity.AudioEditActivity;
import com.briretra.audiorecord.widget.AudioWaveLayout;

/**
 * Posted by the edit screen's openers when called from setup: switches the wave layout as they
 * do at once otherwise, kind 0 to mode 2 (replace) and any other kind to mode 6. Nothing happens
 * while no wave layout is bound.
 */
public final class WaveModeAction implements Runnable {
    public final AudioEditActivity activity;
    public final int kind;

    public WaveModeAction(AudioEditActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        AudioWaveLayout waveLayout = this.activity.waveLayout;
        if (waveLayout != null) {
            waveLayout.setMode(this.kind == 0 ? 2 : 6);
        }
    }
}
