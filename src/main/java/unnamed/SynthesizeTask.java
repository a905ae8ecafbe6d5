package unnamed;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.activity.CloneResultActivity;
import com.briretra.audiorecord.utils.ToastUtil;

import java.util.Collections;

/**
 * Speaks a sample text in the clone's voice into filePath (the screen's current edit type is the
 * model), then plays it as playType (1 Chinese, 2 English). Either way the wave animation stops
 * and the play button shows again; a failed synthesis leaves no file, so a later tap tries again.
 */
public final class SynthesizeTask implements Runnable, TtsResultCallback {
    public final CloneResultActivity activity;
    public final String text;
    public final String voiceId;
    public final String filePath;
    public final int playType;
    public final AnimationDrawable animation;
    public final ImageView playView;

    public SynthesizeTask(CloneResultActivity activity, String text, String voiceId, String filePath,
                          int playType, AnimationDrawable animation, ImageView playView) {
        this.activity = activity;
        this.text = text;
        this.voiceId = voiceId;
        this.filePath = filePath;
        this.playType = playType;
        this.animation = animation;
        this.playView = playView;
    }

    @Override
    public void run() {
        new SpeechSynthesizerWrapper(voiceId, filePath, activity.getCurrentEditType())
                .synthesize(Collections.singletonList(text), this);
    }

    @Override
    public void onSuccess(String path) {
        stopAnimation();
        activity.setPlayingState(playType, path);
    }

    @Override
    public void onError() {
        stopAnimation();
        ToastUtil.showString(activity.getString(R.string.toast_net_request_fail));
    }

    private void stopAnimation() {
        if (animation != null) {
            animation.stop();
        }
        playView.setVisibility(View.VISIBLE);
    }
}
