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

    public AudioClipRunnable(AudioClipActivity obj, int type) {
        this.kind = type;
        this.activity = obj;
    }

    @Override
    public final void run() {
        // Kind 0 re-enables the views and restores full opacity of fadeView; any other kind
        // refreshes the play state.
        switch (this.kind) {
            case 0:
                final AudioClipActivity activity1 = this.activity;
                activity1.viewEnabled = true;
                activity1.fadeView.setAlpha(1.0f);
                return;
            default:
                AudioClipActivity audioClipActivity = this.activity;
                int i = AudioClipActivity.DEFAULT_TYPE;
                audioClipActivity.updatePlayState();
                return;

        }
    }
}
