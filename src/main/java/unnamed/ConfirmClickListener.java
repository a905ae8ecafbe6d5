package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.activity.AudioMixActivity;
import com.briretra.audiorecord.service.AudioTaskService;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.widget.filepicker.ui.LFilePickerActivity;

/**
 * The file picker's confirm button: returns the chosen files to the caller, or asks for a choice
 * when none is selected yet. For the mix screen it is the name dialog's confirm: a name not in use
 * becomes the mix's title and the first two rows are mixed at their volumes by AudioTaskService.
 */
public final class ConfirmClickListener implements View.OnClickListener, NameEnteredListener {
    public final LFilePickerActivity activity;
    public final AudioMixActivity mixActivity;

    public ConfirmClickListener(LFilePickerActivity activity) {
        this.activity = activity;
        this.mixActivity = null;
    }

    public ConfirmClickListener(AudioMixActivity mixActivity) {
        this.activity = null;
        this.mixActivity = mixActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedPaths.isEmpty()) {
            ToastUtil.showString(activity.getString(R.string.lfile_ChooseTip));
            return;
        }
        LFilePickerActivity.finishWithResult(activity);
    }

    @Override
    public void onNameEntered(String name) {
        AudioMixActivity activity = this.mixActivity;
        if (AppConfigHolder.defaultConfig.containsName(name) > 0) {
            ToastUtil.s(activity.getString(R.string.toast_name_repeat));
            return;
        }
        activity.defaultTitle = name;
        // Decoding comes first; the tips change to mixing once both tracks are decoded.
        activity.showFFmpegProgressDialog(activity.getString(R.string.dialog_title_decode));
        Intent intent = new Intent(activity, AudioTaskService.class);
        intent.setAction("audio_action_mix");
        intent.putExtra("path_1", activity.mixItems.get(0));
        intent.putExtra("path_2", activity.mixItems.get(1));
        intent.putExtra("progress_audio_1", AudioMixActivity.divideFloat(activity.firstVolume, 100f));
        intent.putExtra("progress_audio_2", AudioMixActivity.divideFloat(activity.secondVolume, 100f));
        try {
            ContextCompat.startForegroundService(activity, intent);
        } catch (Exception e) {
            e.printStackTrace();
            activity.dismissProgressDialog();
        }
    }
}
