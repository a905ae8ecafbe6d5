package unnamed;

import com.briretra.audiorecord.mvp.ui.activity.AudioSeparationActivity;

/**
 * The separation screen as its wave layout keeps it: the layout's export buttons and wave
 * exports reach the activity through it.
 */
public final class WaveExportCallback {
    public final AudioSeparationActivity activity;

    public WaveExportCallback(AudioSeparationActivity activity) {
        this.activity = activity;
    }
}
