package unnamed;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.activity.MainEditActivity;
import com.briretra.audiorecord.utils.ToastUtil;

/**
 * The edit screen's copy of its audio as an editable file: each outcome closes the progress dialog
 * and opens the tools and the wave layout on a path; only a finished copy is remembered for the
 * source file.
 */
public final class SaveCallback implements ConvertProgressCallback {
    public final MainEditActivity activity;
    public final String path;

    public SaveCallback(MainEditActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onStart() {
        // The conversion failed: the screen goes on with the given path.
        activity.dismissProgressDialog();
        activity.audioBean.setTranPath(path);
        activity.showToolFragment();
        activity.setupWaveLayout();
    }

    @Override
    public void onProgress(int progress) {
        activity.updataProgress(progress, "音频处理中");
    }

    @Override
    public void onConvertCanceled() {
        activity.dismissProgressDialog();
        activity.audioBean.setTranPath(path);
        activity.showToolFragment();
        activity.setupWaveLayout();
        ToastUtil.showString(activity.getString(R.string.toast_cancel_tran));
    }

    @Override
    public void onMessage(String finalPath) {
        activity.audioBean.setTranPath(finalPath);
        AppConfigHolder.defaultConfig.addTempEditPath(activity.audioBean.getFilePath(), finalPath);
        activity.showToolFragment();
        activity.setupWaveLayout();
        activity.dismissProgressDialog();
    }
}
