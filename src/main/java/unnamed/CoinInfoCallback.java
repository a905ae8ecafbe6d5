package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.pay.CoinRootBean;
import com.briretra.audiorecord.mvp.presenter.CoinPresenter;
import com.briretra.audiorecord.mvp.ui.activity.CallCoinActivity;

/**
 * Fills the coin recharge screen from the coin package list: privileges, amounts and pay ways, the
 * title as the tip, then shows the content. Nothing is picked in advance: an amount and a pay way
 * are chosen by tapping. Both callbacks do nothing once the presenter's view is gone.
 */
public final class CoinInfoCallback implements ApiResultCallback {
    public final CoinPresenter presenter;

    public CoinInfoCallback(CoinPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(ApiException error) {
        if (presenter.getView() != null) {
            ((ViewContract) presenter.getView()).hideLoadingDialog();
            ((ViewContract) presenter.getView()).showToast(presenter.context.getString(R.string.toast_load_info_fail));
        }
    }

    @Override
    public void onNext(Object o) {
        if (presenter.getView() == null) {
            return;
        }
        ((ViewContract) presenter.getView()).hideLoadingDialog();
        CallCoinActivity activity = (CallCoinActivity) presenter.getView();
        CoinRootBean bean = (CoinRootBean) o;
        if (bean == null || !bean.getResult()) {
            activity.showToast(activity.getString(R.string.toast_load_info_fail));
            return;
        }
        if (bean.getPrivilegeInfo() != null) {
            activity.privilegeList.addAll(bean.getPrivilegeInfo());
            activity.privilegeAdapter.notifyDataSetChanged();
        }
        if (bean.getOptionMemu() != null) {
            activity.payMoneyList.addAll(bean.getOptionMemu());
            activity.payMoneyAdapter.notifyDataSetChanged();
        }
        if (bean.getPayRechargeWay() != null) {
            activity.payTypeList.addAll(bean.getPayRechargeWay());
            activity.payTypeAdapter.notifyDataSetChanged();
        }
        if (!TextUtils.isEmpty(bean.getTitle())) {
            activity.tipsText.setText(bean.getTitle());
        }
        activity.contentLayout.setVisibility(View.VISIBLE);
    }
}
