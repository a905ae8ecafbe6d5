package unnamed;

import android.view.View;

import com.briretra.audiorecord.mvp.ui.activity.AudioToTextActivity;

/**
 * Shows a transcription message on the screen's reset panel (on the main thread): the message
 * replaces the panel text, and the retry button shows only for a failure (retryable).
 */
public final class ShowMessageRunnable implements Runnable {
    public final AudioToTextActivity activity;
    public final int kind;
    public final String message;
    public final boolean retryable;

    public ShowMessageRunnable(AudioToTextActivity activity, int kind, String message, boolean retryable) {
        this.activity = activity;
        this.kind = kind;
        this.message = message;
        this.retryable = retryable;
    }

    @Override
    public void run() {
        if (activity.resetLayout == null) {
            return;
        }
        activity.resetLayout.setVisibility(View.VISIBLE);
        activity.failToast.setText(message);
        activity.resetText.setVisibility(retryable ? View.VISIBLE : View.GONE);
    }
}
