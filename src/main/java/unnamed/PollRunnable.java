package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.view.View;

import com.briretra.audiorecord.base.app.BaseApp;
import com.briretra.audiorecord.mvp.ui.activity.CallCoinActivity;
import com.briretra.audiorecord.utils.AppManager;

/**
 * Delayed jobs of the coin top-up screen. Kind 0 runs while the screen is paused: once the app
 * is really in the background (left for the payment app) it shows the tips text,
 * otherwise it checks again 500 ms later. Kind 1 closes the screen after a payment.
 */
public final class PollRunnable implements Runnable {
    public final CallCoinActivity activity;

    public final int kind;

    public PollRunnable(CallCoinActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        CallCoinActivity activity = this.activity;
        if (this.kind != 0) {
            activity.finish();
            return;
        }
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : activityManager.getRunningAppProcesses()) {
            if (info.processName.equals(activity.getPackageName())) {
                activity.resumed = !BaseApp.isApplicationInForeground() || !CallCoinActivity.class.getName().equals(AppManager.getTopActivity(activity));
            }
        }
        if (activity.resumed) {
            if (!activity.finishing && activity.tipsText != null) {
                activity.tipsText.setVisibility(View.VISIBLE);
            }
        } else {
            activity.handler.postDelayed(activity.pollRunnable, 500);
        }
    }
}
