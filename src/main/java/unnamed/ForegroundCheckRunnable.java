/*
 * Runs one of two tasks against a VipRechargeActivity, chosen by type. Type 0 checks whether the
 * app's package is listed among running processes. On a match, it sets resumeFlag when the app is
 * not in the foreground or VipRechargeActivity is not the top activity. If the flag is set and the
 * page is not being left, it shows jackTips and a toast. If the flag is not set, it posts the
 * activity's resumeRunnable after 500 ms. Any other type refreshes VIP info and dismisses the
 * dialog.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.view.View;

import com.briretra.audiorecord.base.app.BaseApp;
import com.briretra.audiorecord.mvp.ui.activity.VipRechargeActivity;
import com.briretra.audiorecord.utils.AppManager;
import com.briretra.audiorecord.utils.ToastUtil;

import java.util.Iterator;

public final class ForegroundCheckRunnable implements Runnable {
    public final int type;
    public final VipRechargeActivity activity;

    public ForegroundCheckRunnable(VipRechargeActivity vipActivity, int pendingType) {
        type = pendingType;
        activity = vipActivity;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                VipRechargeActivity vipActivity = activity;
                ActivityManager activityManager = (ActivityManager) vipActivity.getSystemService(Context.ACTIVITY_SERVICE);
                // resumeFlag is updated only when a process name matches the package. Otherwise it
                // keeps whatever value it had before.
                Iterator<ActivityManager.RunningAppProcessInfo> iterator = activityManager.getRunningAppProcesses().iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().processName.equals(vipActivity.getPackageName())) {
                        vipActivity.resumeFlag = !BaseApp.isApplicationInForeground() || !VipRechargeActivity.class.getName().equals(AppManager.getTopActivity(vipActivity));
                    }
                }
                if (vipActivity.resumeFlag) {
                    if (!vipActivity.leavingPage) {
                        View jackTipsView = vipActivity.jackTips;
                        if (jackTipsView != null) {
                            jackTipsView.setVisibility(View.VISIBLE);
                        }
                        ToastUtil.showString("录音大师已进入后台！");
                    }
                } else {
                    // When the flag is not set, the activity's resumeRunnable is posted after 500
                    // ms instead of showing anything.
                    vipActivity.handler.postDelayed(vipActivity.resumeRunnable, 500);
                }
                break;
            }
            default: {
                VipRechargeActivity vipActivity = activity;
                int defaultIndex = VipRechargeActivity.defaultIndex;
                vipActivity.refreshVipInfo();
                vipActivity.dismissDialog();
            }
        }
    }
}
