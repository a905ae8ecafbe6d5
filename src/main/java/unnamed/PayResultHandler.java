/*
 * Handles payment and authorization results posted to a Handler for the VIP recharge screen.
 * Message 1 carries a payment result map, message 2 an authorization result map, and other what
 * values are ignored. A cancelled or failed payment shows a toast and resets the activity's pay
 * state. handleMessage always returns false, so the Handler's own handleMessage still runs.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.pay.AuthResult;
import com.briretra.audiorecord.bean.pay.PayResult;
import com.briretra.audiorecord.mvp.ui.activity.VipRechargeActivity;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.ToastUtil;

import java.util.Map;

public final class PayResultHandler implements Handler.Callback {
    public final VipRechargeActivity activity;

    public PayResultHandler(VipRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message message) {
        int what = message.what;
        if (what != 1) {
            if (what == 2) {
                AuthResult result = new AuthResult((Map) message.obj, true);
                // Authorization succeeds only when the status is "9000" and the result code is
                // "200". Both toasts append the auth code.
                if (TextUtils.equals(result.getResultStatus(), "9000")
                        && TextUtils.equals(result.getResultCode(), "200")) {
                    ToastUtil.s("\u6388\u6743\u6210\u529f\n".concat("authCode:" + result.getAuthCode()));
                } else {
                    ToastUtil.s("\u6388\u6743\u5931\u8d25".concat("authCode:" + result.getAuthCode()));
                }
            }
        } else {
            PayResult result = new PayResult((Map) message.obj);
            LogUtil.e("resultInfo===" + result.getResult());
            String resultStatus = result.getResultStatus();
            // "9000" is a successful payment; only cancel and failure are handled here
            if (!TextUtils.equals(resultStatus, "9000")) {
                // Status "6001" is the cancel case. Any other non-"9000" status, null included,
                // gets the failure toast, and both branches reset the pay state.
                boolean cancelled = TextUtils.equals(resultStatus, "6001");
                VipRechargeActivity activity = this.activity;
                if (cancelled) {
                    ToastUtil.s(activity.getString(R.string.toast_coin_pay_cancel));
                    activity.resetPayState();
                } else {
                    ToastUtil.s(activity.getString(R.string.toast_coin_pay_fail));
                    activity.resetPayState();
                }
            }
        }
        return false;
    }
}
