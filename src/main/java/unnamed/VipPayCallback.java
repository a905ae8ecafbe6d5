/*
 * Handles the response to a VIP payment sign request made by VipPresenter. Both callbacks do
 * nothing when the presenter has no view, and otherwise hide the loading dialog first. A failed
 * request or an unsuccessful response shows a toast. A successful response with SignBean data
 * opens H5PayDemoActivity on the signed info and resets the recharge activity's payment-wait
 * fields.
 */
package unnamed;

import android.content.Intent;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.bean.order.SignBean;
import com.briretra.audiorecord.mvp.presenter.VipPresenter;
import com.briretra.audiorecord.mvp.ui.activity.H5PayDemoActivity;
import com.briretra.audiorecord.mvp.ui.activity.VipRechargeActivity;

public final class VipPayCallback implements ApiResultCallback {
    public final VipPresenter presenter;

    public VipPayCallback(VipPresenter vipPresenter) {
        this.presenter = vipPresenter;
    }

    @Override
    public final void onError(ApiException exception) {
        VipPresenter vipPresenter = this.presenter;
        // A detached view means the error is dropped silently.
        if (vipPresenter.getView() != null) {
            ((MvpView) vipPresenter.getView()).hideLoadingDialog();
            ((MvpView) vipPresenter.getView()).showToast(vipPresenter.context.getString(R.string.toast_load_info_fail));
        }
    }

    @Override
    public final void onNext(Object obj) {
        BasePresenter basePresenter = this.presenter;
        if (basePresenter.getView() != null) {
            ((MvpView) basePresenter.getView()).hideLoadingDialog();
            BaseResponse baseResponse = (BaseResponse) obj;
            // An unsuccessful result shows the server message and stops without opening any page.
            if (baseResponse == null || !baseResponse.isResult()) {
                ((MvpView) basePresenter.getView()).showToast(baseResponse.getMsg());
                return;
            }
            SignBean signBean = (SignBean) baseResponse.getData();
            // Null data falls through to the toast with the response message below.
            if (signBean != null) {
                // Assumes the presenter's view is a VipRechargeActivity; any other MvpView type
                // throws ClassCastException here.
                VipRechargeActivity vipRechargeActivity = (VipRechargeActivity) basePresenter.getView();
                String info = signBean.getInfo();
                vipRechargeActivity.getClass();
                Intent intent = new Intent(vipRechargeActivity, H5PayDemoActivity.class);
                // The sign info string is passed as the "url" extra.
                intent.putExtra("url", info);
                vipRechargeActivity.startActivity(intent);
                // These three fields are set after the pay page is launched: waitingPayResult
                // becomes true, resumedOnce false and monthRetryCount 0.
                vipRechargeActivity.waitingPayResult = true;
                vipRechargeActivity.resumedOnce = false;
                vipRechargeActivity.monthRetryCount = 0;
                return;
            }
            ((MvpView) basePresenter.getView()).showToast(baseResponse.getMsg());
        }
    }
}
