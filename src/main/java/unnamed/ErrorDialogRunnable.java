/*
 * Runnable that shows the clip activity's format error dialog, reaching the activity through the
 * load thread. It passes a new, message-less Exception and true as the last argument.
 */
package unnamed;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.activity.AudioClipActivity;

/**
 * 加载出错对话框
 */
public final class ErrorDialogRunnable implements Runnable {

    public final AudioLoadThread host;

    public ErrorDialogRunnable(AudioLoadThread loadThread) {
        this.host = loadThread;
    }

    @Override
    public final void run() {
        // The activity is read from the load thread when run, not at construction, so it reflects
        // that field at that moment.
        AudioLoadThread loadThread = host;
        AudioClipActivity clipActivity = loadThread.activity;
        clipActivity.showErrorDialog(new Exception(), clipActivity.getString(R.string.dialog_content_fromat_error), true);//显示错误对话框
    }
}
