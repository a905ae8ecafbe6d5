package unnamed;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.order.OrderData;
import com.briretra.audiorecord.mvp.ui.activity.AppPayActivity;
import com.briretra.audiorecord.mvvm.viewmodel.DefrostViewModel;
import com.briretra.audiorecord.utils.PayUtil;
import com.briretra.audiorecord.utils.ToastUtil;

import java.util.HashMap;

import kotlin.Unit;

/**
 * The recovery pay dialog's buttons on AppPayActivity: pay places the recovery order for the
 * chosen pay way ("1" WeChat, "2" Alipay, "3" QQ wallet) and starts that payment, whose result
 * comes back to the screen; cancel ends the screen as a cancelled payment.
 */
public final class DefrostPayDialogListener implements DialogListener {
    public final AppPayActivity activity;

    public DefrostPayDialogListener(AppPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickSure() {
        DefrostPayDialog dialog = activity.payListener;
        String payType = dialog == null || dialog.selectedPayType == null ? "" : dialog.selectedPayType;
        HashMap<String, Object> params = new HashMap<>();
        params.put("member_id", AppConfigHolder.defaultConfig.getUserId());
        params.put("pay_type", payType);
        params.put("target", "a_lyds");
        params.put("current_version", AppVersionHolder.appVersion);
        params.put("channel", AppConfig.getChannel(activity));
        DefrostViewModel viewModel = (DefrostViewModel) activity.getViewModelLazy().getValue();
        viewModel.launchFlow(new DefrostPayCoroutine(viewModel, params, null, 1), data -> {
            if (data == null) {
                ToastUtil.showString(activity.getString(R.string.toast_order_load_fail));
            } else {
                pay(payType, (OrderData) data);
            }
            return Unit.INSTANCE;
        }, msg -> {
            ToastUtil.showString(activity.getString(R.string.toast_order_load_fail));
            return Unit.INSTANCE;
        }, false, false, false);
    }

    private void pay(String payType, OrderData data) {
        switch (payType) {
            case "1" -> {
                // WXPayEntryActivity hands the WeChat result back to the screen named here.
                AppConfigHolder.defaultConfig.payActivityName = "AppPayActivity";
                PayUtil.weChatPay(activity, data);
            }
            case "2" -> PayUtil.aliPay(activity, data.getAlipay(), activity.getMainHandler());
            case "3" -> PayUtil.qqPay(activity, data);
            default -> {
            }
        }
    }

    @Override
    public void onClickCancel() {
        activity.showPayResultAndFinish(true);
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onShow() {
    }
}
