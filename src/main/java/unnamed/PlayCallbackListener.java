package unnamed;

import com.briretra.audiorecord.mvp.ui.fragment.FadeInFragment;
import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;

/**
 * Playback events of the fade screen's editor, handed to the fragment's handler (MessageRouter
 * kind 5): stepOne with the position (the wave's play line follows it), stepTwo when playing
 * ended, stopped or failed (the screen's play state resets).
 */
public final class PlayCallbackListener implements HuaweiAudioEditor.PlayCallback {
    public final FadeInFragment fragment;

    public PlayCallbackListener(FadeInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlayProgress(long timeMs) {
        fragment.handler.obtainMessage(fragment.stepOne, (int) timeMs).sendToTarget();
    }

    @Override
    public void onPlayStopped() {
        fragment.handler.sendEmptyMessage(fragment.stepTwo);
    }

    @Override
    public void onPlayFinished() {
        fragment.handler.sendEmptyMessage(fragment.stepTwo);
    }

    @Override
    public void onPlayFailed() {
        fragment.handler.sendEmptyMessage(fragment.stepTwo);
    }
}
