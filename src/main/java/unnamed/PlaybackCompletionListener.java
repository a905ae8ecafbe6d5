package unnamed;

import com.briretra.audiorecord.mvp.ui.activity.AudioClipActivity;
import com.briretra.audiorecord.utils.transcodeaudio.SamplePlayer;

/**
 * The clip screen's player reached the end: the screen is told on its UI thread
 * (MultiTaskRunnable kind 1) to show playback stopped.
 */
public final class PlaybackCompletionListener implements SamplePlayer.OnCompletionListener {
    public final AudioClipActivity activity;

    public PlaybackCompletionListener(AudioClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion() {
        activity.runOnUiThread(new MultiTaskRunnable(this, 1));
    }
}
