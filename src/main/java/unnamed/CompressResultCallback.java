package unnamed;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.mvp.ui.fragment.AudioCompressFragment;
import com.briretra.audiorecord.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * Result of an audio compression (AudioConverter): progress moves the dialog's bar; the finished
 * file is saved as a recording under the chosen name and the lists are told (event 1); a failure
 * closes the dialog with a toast.
 */
public final class CompressResultCallback implements ConvertProgressCallback {
    public final String name;
    public final AudioCompressFragment fragment;

    public CompressResultCallback(String name, AudioCompressFragment fragment) {
        this.name = name;
        this.fragment = fragment;
    }

    @Override
    public final void onProgress(int progress) {
        if (fragment.compressDialog != null) {
            fragment.compressDialog.setProgress(progress);
        }
    }

    @Override
    public final void onMessage(String path) {
        if (fragment.compressDialog != null) {
            fragment.compressDialog.dismiss();
        }
        RecordUtils.createRecordAudioBeanWithTitle(path, new File(path), true, name, "0", "");
        EventBus.getDefault().post(new EventMessage(1));
        ToastUtil.s(fragment.getString(R.string.toast_record_save_suc));
    }

    @Override
    public final void onStart() {
        if (fragment.compressDialog != null) {
            fragment.compressDialog.dismiss();
        }
        ToastUtil.s(fragment.getString(R.string.toast_format_fail_path));
    }

    @Override
    public final void onConvertCanceled() {
    }
}
