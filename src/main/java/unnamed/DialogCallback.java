package unnamed;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.activity.AudioToTextActivity;

/**
 * The audio-to-text screen's dialogs: the language sheet (BottomDialog) converts again in the
 * chosen language, the cost prompt (AudioToTextDialog) starts the conversion through the activity,
 * and the upload dialog's cancel stops waiting for the upload.
 */
public final class DialogCallback implements AudioCallback, UploadCancelListener {
    public final AudioToTextActivity activity;

    public DialogCallback(AudioToTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAudioToTextRequested(int type) {
        activity.homeComeType = type;
        activity.languageText.setText(languageName(activity, type));
        activity.requestTextConversion();
    }

    /** The label of a conversion language: 1 Mandarin, 2 English, 3 Cantonese. */
    public static String languageName(AudioToTextActivity activity, int type) {
        switch (type) {
            case 2:
                return activity.getString(R.string.real_time_language_en);
            case 3:
                return activity.getString(R.string.real_time_language_yy);
            default:
                return activity.getString(R.string.real_time_language_pth);
        }
    }

    @Override
    public void onCancel() {
        activity.isUploading = false;
        activity.isConverting = false;
        activity.hideLoadingDialog();
    }
}
