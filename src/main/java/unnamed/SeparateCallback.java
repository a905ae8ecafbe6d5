package unnamed;

import android.content.Context;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.presenter.SepPresenter;
import com.briretra.audiorecord.mvp.ui.activity.AudioSeparationActivity;
import com.briretra.audiorecord.utils.ToastUtil;

import java.io.File;

/**
 * Result of exporting a separated track (ConvertTask mode 11, a Boolean). "Export all" exports the
 * vocal track first and the accompaniment when it is done; the last export shows the success
 * dialog, a failure a toast.
 */
public final class SeparateCallback implements CompletionCallback {
    public final SepPresenter presenter;
    public final Context context;

    public SeparateCallback(SepPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onComplete(Object result) {
        if (presenter.getView() == null) {
            return;
        }
        AudioSeparationActivity activity = (AudioSeparationActivity) presenter.getView();
        activity.hideLoadingDialog();
        new FileScanTask(new File(AudioPathUtils.MUSIC_EXPORT_DIR), 0).execute(new Void[0]);
        if (!Boolean.TRUE.equals(result)) {
            ToastUtil.s(context.getString(R.string.toast_file_checkout_fail));
            return;
        }
        if (activity.exportAll) {
            activity.exportAll = false;
            activity.exportBean(activity.accompBean);
            return;
        }
        if (activity.exportDialog == null) {
            activity.exportDialog = new ToastDialog();
            activity.exportDialog.title = context.getString(R.string.dialog_checkout_suc);
            activity.exportDialog.content = "out";
            activity.exportDialog.initDialog(activity);
        }
        activity.exportDialog.show();
    }
}
