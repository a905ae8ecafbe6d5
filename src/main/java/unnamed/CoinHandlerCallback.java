package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.pay.PayResult;
import com.briretra.audiorecord.mvp.ui.activity.CallCoinActivity;
import com.briretra.audiorecord.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Callback of the coin screen's handler: message 1 is the Alipay result map (PayUtil.aliPay). A
 * paid order takes the screen's own paid path (event 38, as WeChat's answer does), which fetches
 * the balance again; a cancel or a failure is told to the user.
 */
public final class CoinHandlerCallback implements Handler.Callback {
    public final CallCoinActivity activity;

    public CoinHandlerCallback(CallCoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message message) {
        if (message.what == 1) {
            String resultStatus = new PayResult((Map) message.obj).getResultStatus();
            if (TextUtils.equals(resultStatus, "9000")) {
                LogBuilder.postEvent(38, EventBus.getDefault());
            } else if (TextUtils.equals(resultStatus, "6001")) {
                ToastUtil.s(activity.getString(R.string.toast_coin_pay_cancel));
            } else {
                ToastUtil.s(activity.getString(R.string.toast_coin_pay_fail));
            }
        }
        return false;
    }
}
