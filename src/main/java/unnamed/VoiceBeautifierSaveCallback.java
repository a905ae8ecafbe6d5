/*
 * Drives VoiceBeautifierFragment's volume dialog from an ActionListener. onStopped opens the
 * dialog, onProgressChanged updates it, and onStart closes it with a save-failure toast. onError
 * receives a saved file's path and runs the completion steps: build a record AudioBean, publish
 * it, and move on to the clip editor.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.dialog.BaseDialog;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.mvp.ui.activity.AudioClipActivity;
import com.briretra.audiorecord.mvp.ui.fragment.VoiceBeautifierFragment;
import com.briretra.audiorecord.utils.ToastUtil;

import java.io.File;

public final class VoiceBeautifierSaveCallback implements ActionListener {
    public final VoiceBeautifierFragment fragment;

    public VoiceBeautifierSaveCallback(VoiceBeautifierFragment voiceBeautifierFragment) {
        fragment = voiceBeautifierFragment;
    }

    @Override // unnamed.ActionListener
    public void onStart() {
        VoiceBeautifierFragment voiceBeautifierFragment = fragment;
        // volumeDialog may be null, so each use of it is guarded.
        BaseDialog baseDialog = voiceBeautifierFragment.volumeDialog;
        if (baseDialog != null) {
            baseDialog.dismiss();
        }
        ToastUtil.s(voiceBeautifierFragment.getString(R.string.toast_audio_save_fail));
    }

    @Override // unnamed.ActionListener
    public void onStopped() {
        fragment.showVolumeDialog();
    }

    @Override // unnamed.ActionListener
    public void onProgressChanged(int progress) {
        CancellableProgressDialog progressListener = fragment.volumeDialog;
        if (progressListener != null) {
            progressListener.updateProgress(progress);
        }
    }

    @Override // unnamed.ActionListener
    public void onError(String savedPath) {
        VoiceBeautifierFragment voiceBeautifierFragment = fragment;
        BaseDialog baseDialog = voiceBeautifierFragment.volumeDialog;
        if (baseDialog != null) {
            baseDialog.dismiss();
        }
        // Both the volume dialog and the fragment's progress dialog are closed before navigation
        // starts.
        voiceBeautifierFragment.dismissProgressDialog();
        File file = new File(savedPath);
        AudioBean audioBean = voiceBeautifierFragment.audioBean;
        // audioBean must be set before this callback fires; otherwise throwUninitialized reports
        // "mAudioBean". The null check is repeated at each read.
        if (audioBean == null) {
            CoreUtilsKt.throwUninitialized("mAudioBean");
            throw null;
        }
        String translate = audioBean.getTranslate();
        AudioBean currentBean = voiceBeautifierFragment.audioBean;
        if (currentBean == null) {
            CoreUtilsKt.throwUninitialized("mAudioBean");
            throw null;
        }
        // The new bean takes the saved path and file, the flag true and an empty string. Its
        // translation text and translation file path are copied from the current bean.
        AudioBean recordBean = RecordUtils.createRecordAudioBeanWithTitle(savedPath, file, true, "", translate, currentBean.getTranslateFilePath());
        // The bean is stored in AppConfigHolder.defaultConfig before EventMessage 1 is posted and
        // before the clip editor is launched with the same bean.
        AppConfigHolder.defaultConfig.audioBean = recordBean;
        ToastUtil.s(voiceBeautifierFragment.getString(R.string.toast_save_audio_suc));
        EventBus.getDefault().post(new EventMessage(1));
        AudioClipActivity.launch(voiceBeautifierFragment.getMContext(), recordBean, 1, false);
        // The hosting clip activity is finished last, after the new editor has been launched.
        Activity activity = voiceBeautifierFragment.clipActivity;
        if (activity != null) {
            activity.finish();
        }
    }
}
