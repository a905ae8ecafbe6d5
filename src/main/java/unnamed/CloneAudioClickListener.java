/*
 * Click handler for two dialog buttons on the clone-audio screen, chosen by the confirm flag.
 * Confirm reads the typed text and, when it is non-empty, shows a custom progress dialog and
 * starts ArgDispatchRunnable on a new thread. The other branch sets needRefresh and opens
 * CallCoinActivity. Both branches end by dismissing bottomDialog.
 */
package unnamed;

import android.view.View;

import com.briretra.audiorecord.base.dialog.BaseDialog;
import com.briretra.audiorecord.mvp.ui.activity.CallCoinActivity;
import com.briretra.audiorecord.mvp.ui.activity.CloneAudioActivity;
import com.briretra.audiorecord.utils.LogUtil;

public final class CloneAudioClickListener implements View.OnClickListener {
    public final boolean confirm;
    public final CloneAudioActivity activity;
    public CloneAudioClickListener(boolean confirm, CloneAudioActivity activity) {
        this.confirm = confirm;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        boolean confirm = this.confirm;
        CloneAudioActivity activity = this.activity;
        if (confirm) {
            NetworkUtils.sendEventWithType(activity, "2025_home_voice_clone", "统计用户从去支付成功_声音确认，点击 去确认 按钮次数，点击一次，次数+1");
            String content = activity.getBinding().inputContent.getText().toString();
            LogUtil.e("内容："+content);
            // Empty text skips the work and leaves confirmDialog open; only bottomDialog is
            // dismissed below.
            if (content.length() != 0) {
                BaseDialog dialog = activity.confirmDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }

                activity.showCustomDialog("合成中...");
                // The job runs on a plain new Thread, off the UI thread, carrying the activity and
                // the typed text.
                Thread worker = new Thread(new ArgDispatchRunnable(7, activity, content));
                worker.start();
            }
        } else {
            activity.needRefresh = true;
            CallCoinActivity.start(activity);
            NetworkUtils.sendEventWithType(activity, "2025_home_voice_clone", "统计用户从去生成朗读_应用_立即支付，余额不足提示弹窗点击 去充值 按钮次数，点击一次，次数+1");
        }

        BaseDialog dialog = activity.bottomDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
