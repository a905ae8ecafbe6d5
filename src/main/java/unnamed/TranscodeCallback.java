/*
 * Applies the result of an audio transcode to the edit activity. onStart, onConvertCanceled and
 * onMessage each set the bean's tranPath, rebuild the wave layout and toolbar, and dismiss the
 * progress dialog. onProgress only updates the dialog. The activity must keep its audioBean set
 * for as long as this callback can fire.
 */
package unnamed;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui_long.activity.AudioEditActivity;
import com.briretra.audiorecord.utils.ToastUtil;

/**
 * 接口回调
 */
public final class TranscodeCallback implements ConvertProgressCallback {

    public final AudioEditActivity activity;
    public final String path;

    public TranscodeCallback(AudioEditActivity activity, String tranPath) {
        this.path = tranPath;
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Both onStart and onConvertCanceled apply the path given at construction; only onMessage uses the
        // final path.
        AudioEditActivity activity = this.activity;
        // The dialog is dismissed before the UI is rebuilt, the reverse of onMessage.
        activity.dismissProgressDialog();
        activity.audioBean.setTranPath(path);
        activity.setupWaveLayout();
        activity.setupToolbarAndTools();
    }

    @Override
    public void onProgress(int progress) {
        // The progress value is passed through unchanged, with a fixed status label.
        activity.updataProgress(progress, "音频处理中");
    }

    @Override
    public void onConvertCanceled() {
        AudioEditActivity activity = this.activity;
        activity.dismissProgressDialog();
        activity.audioBean.setTranPath(path);
        activity.setupWaveLayout();
        activity.setupToolbarAndTools();
        // Unlike onStart, cancellation also tells the user with a toast.
        ToastUtil.showString(activity.getString(R.string.toast_cancel_tran));
    }

    @Override
    public void onMessage(String finalPath) {
        AudioEditActivity activity = this.activity;
        activity.audioBean.setTranPath(finalPath);
        // Records the original file path together with the output path in the shared default
        // config, so the edit path is kept with its source file.
        AppConfigHolder.defaultConfig.addTempEditPath(activity.audioBean.getFilePath(), finalPath);
        activity.setupWaveLayout();
        activity.setupToolbarAndTools();
        // Here the dialog closes only after the wave and toolbar are rebuilt.
        activity.dismissProgressDialog();
    }
}
