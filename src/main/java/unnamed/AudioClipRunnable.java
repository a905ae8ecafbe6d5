package unnamed;

import com.briretra.audiorecord.mvp.ui.activity.AudioClipActivity;

public final class AudioClipRunnable implements Runnable {
    /**
     * 类型
     */
    public final int kind;
    /**
     * 音频裁剪Activity
     */
    public final AudioClipActivity activity;

    public AudioClipRunnable(AudioClipActivity audioClipActivity, int type) {
        this.kind = type;
        this.activity = audioClipActivity;
    }

    @Override
    public final void run() {
        // Kind 0 marks the insert marker shown again at full opacity; any other kind refreshes the
        // play state.
        switch (this.kind) {
            case 0:
                final AudioClipActivity clipActivity = this.activity;
                clipActivity.isMarkerShown = true;
                clipActivity.insertMarker.setAlpha(1.0f);
                return;
            default:
                AudioClipActivity audioClipActivity = this.activity;
                audioClipActivity.refreshPlayback();
                return;

        }
    }
}
