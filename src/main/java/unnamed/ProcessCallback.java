package unnamed;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.mvp.ui_long.activity.AudioEditActivity;
import com.briretra.audiorecord.mvp.ui_long.fragment.EditBeautifierFragment;
import com.briretra.audiorecord.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * Save of the long editor's voice beautifier (ActionListener's names as AudioProcessor calls
 * them): onStopped the save began, onProgressChanged its percent, onError the saved path,
 * onStart a failed or cancelled save.
 */
public final class ProcessCallback implements ActionListener {
    public final EditBeautifierFragment fragment;

    public ProcessCallback(EditBeautifierFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStopped() {
        fragment.converting = true;
        fragment.showVolumeDialog();
    }

    @Override
    public void onProgressChanged(int percent) {
        CancellableProgressDialog dialog = fragment.volumeDialog;
        if (dialog != null) {
            dialog.updateProgress(percent);
        }
    }

    @Override
    public void onStart() {
        fragment.converting = false;
        if (fragment.volumeDialog != null) {
            fragment.volumeDialog.dismiss();
        }
        ToastUtil.showString(fragment.getString(R.string.toast_audio_save_fail));
    }

    @Override
    public void onError(String path) {
        fragment.converting = false;
        if (fragment.volumeDialog != null) {
            fragment.volumeDialog.dismiss();
        }
        AudioBean source = fragment.audioBean;
        AudioBean bean = RecordUtils.createRecordAudioBeanWithTitle(path, new File(path), true, "", source.getTranslate(), source.getTranslateFilePath());
        ToastUtil.showString(fragment.getString(R.string.toast_save_audio_suc));
        MiscUtils3.dispatch(1, EventBus.getDefault());
        AudioEditActivity.startEditor(fragment.getContext(), bean, 1, false);
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
