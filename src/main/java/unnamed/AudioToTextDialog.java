/*
 * Builds a two-button confirmation dialog for audio-to-text conversion and sends the confirm tap
 * to the activity held by the callback. With hasCoins set, confirm starts the upload or the
 * translation, depending on the activity's windowType, and marks the activity as converting.
 * Otherwise it opens the recharge screen. Both branches log an event, and the dialog closes after
 * either button, so callback and hasCoins must be set before the user taps confirm.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.dialog.BaseDialog;
import com.briretra.audiorecord.mvp.ui.activity.AudioToTextActivity;
import com.briretra.audiorecord.mvp.ui.activity.CallCoinActivity;

/**
 * 确定弹窗
 */
public final class AudioToTextDialog extends  BaseDialog  implements View.OnClickListener {

    public DialogCallback callback;

    public boolean hasCoins;

    public TextView timeText,contentLabel,cancelButton, cutoffLabel;

    public AudioToTextDialog () {
    }


    @Override
    public View getContentViewCus(Activity context) {
        // Views are found and listeners attached only here, so the TextView fields stay null until
        // this method has run.
        View view = context.getLayoutInflater().inflate(R.layout.dialog_a2t_layout, null);
        timeText = view.findViewById(R.id.dialog_content_top);
        contentLabel = view.findViewById(R.id.dialog_content);
        cancelButton = view.findViewById(R.id.dialog_ask_cancel);
        cutoffLabel = view.findViewById(R.id.dialog_ask_sure);
        cancelButton.setOnClickListener(this);
        cutoffLabel.setOnClickListener(this);
        return view;
    }

    @Override
    public void onShowListener() {
    }

    @Override
    public void onDissMissListener() {
    }

    @Override
    public void onClick(View v) {
        // When allowClick returns true, the tap is dropped before any button is handled.
        if (MiscUtils3.allowClick(v)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.dialog_ask_cancel) {
            dismiss();
        } else if (id == R.id.dialog_ask_sure) {
            DialogCallback cal = callback;
            // With no callback set, confirm only dismisses the dialog.
            if (cal != null) {
                boolean hasCoins = this.hasCoins;
                AudioToTextActivity activity = cal.activity;
                if (hasCoins) {
                    // A windowType of "1" uploads the file; any other value starts translation
                    // directly.
                    if (activity.windowType.equals("1")) {
                        activity.uploadAudioFile();
                    } else {
                        activity.startTranslation();
                    }
                    activity.isConverting = true;
                    NetworkUtils.sendEventWithType(activity,"audio_to_text", "音频转换开始-使用录音币");
                } else {
                    int zeroConstant = AudioToTextActivity.zeroConstant;
                    CallCoinActivity.start(activity);
                    NetworkUtils.sendEventWithType(activity,"audio_to_text", "音频转换开始-录音币不足-打开充值");
                }
            }
            dismiss();
        }
    }

}
