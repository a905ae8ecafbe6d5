package unnamed;

import kotlin.Unit;

import com.briretra.audiorecord.bean.audio.VoiceInfo;
import com.briretra.audiorecord.mvp.ui.activity.CloneResultActivity;

/**
 * The clone result screen's standard-voice creation: kind 2 takes the upload progress to its
 * dialog (when one is open); kind 0 is the created voice (the progress ticker stops at 100, the
 * dialog closes and the screen switches to the new standard voice), kind 1 the failure.
 */
public final class CloneProgressCallback implements Invokable {
    public final CloneResultActivity activity;
    public final int kind;

    public CloneProgressCallback(CloneResultActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        CancellableProgressDialog dialog = activity.getProgressDialog();
        switch (kind) {
            case 0 -> {
                VoiceInfo voice = (VoiceInfo) value;
                activity.zhCallbackHandler.removeCallbacksAndMessages(null);
                if (dialog != null) {
                    dialog.setProgress(100);
                    dialog.dismiss();
                }
                activity.setStandardMusicTypeId(voice.getVoice_id());
                activity.setStandardEditType(voice.getTarget_model());
                activity.setMusicTypeId(voice.getVoice_id());
                activity.setCurrentEditType(voice.getTarget_model());
            }
            case 1 -> {
                activity.zhCallbackHandler.removeCallbacksAndMessages(null);
                activity.showErrorDialog("创建音色失败");
            }
            default -> {
                if (dialog != null) {
                    dialog.setProgress((Integer) value);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
