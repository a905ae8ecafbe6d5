package unnamed;

import com.briretra.audiorecord.mvp.ui.activity.AudioToTextActivity;
import com.briretra.audiorecord.mvp.ui_long.activity.AudioEditActivity;
import com.briretra.audiorecord.utils.DialogUtils;

/**
 * The long editor's language sheet: the recording opens in the text screen in that language. As
 * the export dialog's listener it exports the loaded recording (converted to WAV first where
 * needed).
 */
public final class TranslateCallback implements AudioCallback, DialogUtils.DialogCallback {
    public final AudioEditActivity activity;

    public TranslateCallback(AudioEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAudioToTextRequested(int type) {
        activity.translateType = type;
        AudioToTextActivity.launch(activity, activity.audioBean, type, activity.listPosition, "1");
        NetworkUtils.sendEventWithType(activity, "audio_to_text", "音频编辑-功能按钮-入口");
    }

    @Override
    public void onExportOrShare() {
        if (activity.audioBean != null) {
            activity.prepareAudioForEdit(activity.audioBean);
        }
    }
}
