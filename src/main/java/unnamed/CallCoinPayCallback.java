/*
 * Handles the reply to a coin order request. While the presenter still has a view, it hides the
 * loading dialog and then either starts payment through PayUtil with the order data or shows an
 * order-load-fail toast. Errors hide the dialog and show a load-info-fail toast instead. Both
 * paths do nothing once the view is gone.
 */
package unnamed;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.bean.order.OrderData;
import com.briretra.audiorecord.bean.order.OrderRootBean;
import com.briretra.audiorecord.mvp.presenter.CoinPresenter;
import com.briretra.audiorecord.mvp.ui.activity.CallCoinActivity;
import com.briretra.audiorecord.utils.PayUtil;
import com.briretra.audiorecord.utils.ToastUtil;

public final class CallCoinPayCallback implements ApiResultCallback {
    public final CoinPresenter presenter;

    public CallCoinPayCallback(CoinPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onNext(final Object obj) {
        BasePresenter presenter = this.presenter;
        if (presenter.getView() != null) {
            ((ViewContract) presenter.getView()).hideLoadingDialog();
            ViewContract view = (ViewContract) presenter.getView();
            OrderRootBean bean = (OrderRootBean) obj;
            // The view is cast to CallCoinActivity, so this callback works only for a presenter
            // whose view is that activity; payType and handler are read from it.
            CallCoinActivity activity = (CallCoinActivity) view;
            // A null bean or a false result skips payment and reaches the toast below.
            if (bean != null && bean.isResult()) {
                OrderData data = bean.getData();
                if (data != null) {
                    // "1" = WeChat, "2" = Alipay, "3" = QQ
                    switch (activity.payType) {
                        case "1":
                            // Only the WeChat path records the calling activity in the app config (payActivityName), and
                            // it does so before the pay call.
                            AppConfigHolder.defaultConfig.payActivityName = "CallCoinActivity";
                            PayUtil.weChatPay(activity, data);
                            return;
                        case "2":
                            // Alipay takes only the alipay field of the order data plus the
                            // activity's handler, while the other two routes take the whole
                            // OrderData.
                            PayUtil.aliPay(activity, data.getAlipay(), activity.handler);
                            return;
                        case "3":
                            PayUtil.qqPay(activity, data);
                            return;
                        // An unknown payType ends here with no payment and no toast.
                        default:
                            return;
                    }
                }
                ToastUtil.s(activity.getString(R.string.toast_order_load_fail));
                return;
            }
            ToastUtil.s(activity.getString(R.string.toast_order_load_fail));
        }
    }

    @Override
    public final void onError(ApiException errorInfo) {
        CoinPresenter presenter = this.presenter;
        if (presenter.getView() != null) {
            ((ViewContract) presenter.getView()).hideLoadingDialog();
            ((ViewContract) presenter.getView()).showToast(presenter.context.getString(R.string.toast_load_info_fail));
        }
    }

}
