package unnamed;

import kotlin.Unit;

import com.briretra.audiorecord.bean.audio.VoiceInfo;
import com.briretra.audiorecord.databinding.ActivityCloneResultBinding;
import com.briretra.audiorecord.mvp.ui.activity.CloneResultActivity;
import com.briretra.audiorecord.utils.ToastUtil;

import java.util.List;

/**
 * Outcome of renaming the cloned voice on the result screen (true when the server took the new
 * name): the screen and the saved voice of that id show the new name; a failure only tells the
 * user.
 */
public final class BooleanConsumer implements Invokable {
    public final int kind;
    public final CloneResultActivity activity;
    public final String name;

    public BooleanConsumer(int kind, CloneResultActivity activity, String name) {
        this.kind = kind;
        this.activity = activity;
        this.name = name;
    }

    @Override
    public final Object invoke(Object result) {
        if (!Boolean.TRUE.equals(result)) {
            ToastUtil.s("音色重命名失败");
            return Unit.INSTANCE;
        }
        activity.setVoiceName(name);
        ((ActivityCloneResultBinding) activity.getBinding()).mVoiceNameTv.setText(name);
        List voices = AppConfigHolder.defaultConfig.voiceList;
        if (voices != null) {
            for (Object voice : voices) {
                VoiceInfo info = (VoiceInfo) voice;
                if (activity.getMusicTypeId().equals(info.getVoice_id())) {
                    info.setName(name);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
