package unnamed;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.mvp.ui.activity.FormatActivity;
import com.briretra.audiorecord.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * Result of a format conversion started by FormatActivity: the new file is saved as a
 * recording and the save dialog shown, or the failure is told.
 */
public final class ConvertResultCallback implements TaskCallback {
    public final FormatActivity activity;

    public ConvertResultCallback(FormatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessage(String path) {
        activity.dismissProgressDialog();
        AppConfigHolder.defaultConfig.setLastTitle(RecordUtils.createRecordAudioBeanWithTitle(path, new File(path), true, "", "0", "").getTitle());
        EventBus.getDefault().post(new EventMessage(1));
        if (activity.isActive) {
            if (activity.convertTask == null) {
                activity.convertTask = new SaveSuccessDialog();
                activity.convertTask.listener = new ActionDispatcher5(activity, 1);
                activity.convertTask.initDialog(activity);
            }
            activity.convertTask.show();
        }
    }

    @Override
    public void onFinish() {
        activity.dismissProgressDialog();
        ToastUtil.s(activity.getString(R.string.toast_format_fail_path));
    }

    @Override
    public void onProgress(int progress) {
        activity.updataProgress(progress, null);
    }
}
