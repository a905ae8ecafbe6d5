/*
 * Listens to a rewarded video ad for a dialog activity and drives it through loading, showing and
 * granting the reward. A successful load marks the ad ready, closes the loading dialog and then
 * either shows the ad or toasts why it was not shown. Finishing the video or receiving the reward
 * sets adPending; closing the ad then finishes the activity with a reward only if adPending was
 * set. All shared state lives in the activity's adReady and adPending fields.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.activity.DialogActivity;
import com.briretra.audiorecord.utils.ToastUtil;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Locale;
import java.util.Map;

public final class RewardAdListener implements RewardVideoADListener {

    public final DialogActivity activity;

    public RewardAdListener(DialogActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReward(Map map) {
        // Either this callback or onVideoComplete is enough on its own to arm the reward granted
        // on close.
        Log.d("AD_DEMO", "onReward");
        activity.adPending = true;
    }

    @Override
    public void onADLoad() {
        DialogActivity dialogActivity = this.activity;
        dialogActivity.adReady = true;
        Log.d("AD_DEMO", "eCPM = " + activity.rewardVideoAD.getECPM() + " , eCPMLevel = " + dialogActivity.rewardVideoAD.getECPMLevel());
        dialogActivity.dismissDialog();
        if (dialogActivity.adReady) {
            // An ad that was already shown is not replayed; the user gets the already-watched
            // toast instead.
            if (!dialogActivity.rewardVideoAD.hasShown()) {
                long delta = SystemClock.elapsedRealtime();
                // The ad is shown only when this elapsed-time check passes; otherwise the
                // load-timeout toast appears and the method returns.
                if (delta < -900) {
                    dialogActivity.rewardVideoAD.showAD();
                } else {
                    Toast.makeText(dialogActivity, dialogActivity.getString(R.string.toast_load_ad_fail_timeout), Toast.LENGTH_LONG).show();
                }
                return;
            } else {
                Toast.makeText(dialogActivity, dialogActivity.getString(R.string.toast_load_ad_fail_looked), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(dialogActivity, dialogActivity.getString(R.string.toast_load_ad_suc), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onVideoCached() {
        Log.d("AD_DEMO", "onVideoCached");
    }

    @Override
    public void onADShow() {
        Log.d("AD_DEMO", "onADShow");
    }

    @Override
    public void onADExpose() {
        Log.d("AD_DEMO", "onADExpose");
    }

    @Override
    public void onADClick() {
        Log.d("AD_DEMO", "onADClick");
    }

    @Override
    public void onVideoComplete() {
        Log.d("AD_DEMO", "onVideoComplete");
        activity.adPending = true;
    }

    @Override
    public void onADClose() {
        Log.d("AD_DEMO", "onADClose");
        DialogActivity dialogActivity = this.activity;
        // Closing without a completed video or a reward leaves the activity open.
        if (dialogActivity.adPending) {
            dialogActivity.finishWithReward();
        }
    }

    @Override
    public void onError(AdError adError) {
        int errorCode = adError.getErrorCode();
        String errorMsg = adError.getErrorMsg();
        StringBuilder sb = new StringBuilder();
        sb.append("onError=");
        Locale locale = Locale.getDefault();
        // The default locale formats the code and message into one line, e.g. code 1 gives
        // "onError=onError, error code: 1, error msg: ...".
        String logLine = String.format(locale, "onError, error code: %d, error msg: %s", errorCode, errorMsg);
        sb.append(logLine);

        Log.d("AD_DEMO", sb.toString());
        // The loading dialog closes as on a load; adPending and adReady keep their current values.
        activity.dismissDialog();
        ToastUtil.showString(activity.getString(R.string.toast_load_ad_fail));
    }
}
