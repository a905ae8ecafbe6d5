/*
 * Handles the reply to a VIP order request. While a view is still attached, it hides the loading
 * dialog. On a true result it starts payment through PayUtil according to the activity's payType;
 * otherwise it shows an order-load-fail toast. Errors hide the dialog and show a load-info-fail
 * toast.
 */
package unnamed;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.bean.order.OrderRootBean;
import com.briretra.audiorecord.mvp.presenter.VipPresenter;
import com.briretra.audiorecord.mvp.ui.activity.VipRechargeActivity;
import com.briretra.audiorecord.utils.PayUtil;
import com.briretra.audiorecord.utils.ToastUtil;

public final class VipRechargeCallback implements ApiResultCallback {
    public final VipPresenter presenter;

    public VipRechargeCallback(VipPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onNext(final Object obj) {
        BasePresenter presenter = this.presenter;
        if (presenter.getView() != null) {
            ((MvpView) presenter.getView()).hideLoadingDialog();
            MvpView view = (MvpView) presenter.getView();
            OrderRootBean bean = (OrderRootBean) obj;
            // The view is cast to VipRechargeActivity, whose payType, handler and flags this
            // callback reads and writes.
            VipRechargeActivity activity = (VipRechargeActivity) view;
            if (bean.isResult()) {
                // "1" = WeChat, "2" = Alipay, "3" = QQ
                switch (activity.payType) {
                    case "1":
                        // Only the WeChat path records the calling activity in the app config (payActivityName), and it
                        // does so before the pay call.
                        AppConfigHolder.defaultConfig.payActivityName = "VipRechargeActivity";
                        PayUtil.weChatPay(activity, bean.getData());
                        break;
                    case "2":
                        // Alipay takes only the alipay field of the order data and the activity's
                        // handler.
                        PayUtil.aliPay(activity, bean.getData().getAlipay(), activity.handler);
                        break;
                    case "3":
                        PayUtil.qqPay(activity, bean.getData());
                        break;
                    default:
                        break;
                }
                // These flags are set after every branch of the switch, including an unknown
                // payType that started no payment.
                activity.leavingPage = false;
                activity.payLoading = true;
                return;
            }
            ToastUtil.s(activity.getString(R.string.toast_order_load_fail));
        }
    }

    @Override
    public final void onError(ApiException errorInfo) {
        VipPresenter presenter = this.presenter;
        // Nothing happens once the view is gone.
        if (presenter.getView() != null) {
            ((MvpView) presenter.getView()).hideLoadingDialog();
            ((MvpView) presenter.getView()).showToast(presenter.context.getString(R.string.toast_load_info_fail));
        }
    }

}
