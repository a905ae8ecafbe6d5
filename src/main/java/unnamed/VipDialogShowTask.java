package unnamed;

import com.briretra.audiorecord.mvp.ui.activity.DenoiseActivity;

/** Shows the denoise screen's VIP offer dialog (posted a moment after it is set up). */
public final class VipDialogShowTask implements Runnable {
    public final DenoiseActivity activity;

    public VipDialogShowTask(DenoiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.vipDialogView != null && !activity.isFinishing()) {
            activity.vipDialogView.show();
        }
    }
}
