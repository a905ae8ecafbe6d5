/*
 * Handles the reply to a sell-info request for InternalSellPresenter. Both callbacks first check
 * that the presenter still has a view, and then hide its loading dialog. On a successful response,
 * onNext fills InternalSellActivity with the original price, the selling price and the link, and
 * shows its bottom layout. An unsuccessful response or an error shows a load-failure toast
 * instead.
 */
package unnamed;

import android.graphics.Paint;
import android.view.View;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.bean.sellinfo.SellInfo;
import com.briretra.audiorecord.mvp.presenter.InternalSellPresenter;
import com.briretra.audiorecord.mvp.ui.activity.InternalSellActivity;

public final class InternalSellCallback implements ApiResultCallback {
    /**
     * Supplies the view through getView and the context used for the toast strings.
     */
    public final InternalSellPresenter presenter;

    public InternalSellCallback(InternalSellPresenter internalSellPresenter) {
        this.presenter = internalSellPresenter;
    }

    @Override
    public final void onNext(Object obj) {
        InternalSellPresenter internalSellPresenter = this.presenter;
        // With no view attached, the response is ignored and no UI is touched.
        if (internalSellPresenter.getView() != null) {
            ((SellView) internalSellPresenter.getView()).hideLoadingDialog();
            BaseResponse response = (BaseResponse) obj;
            if (response.isResult()) {
                SellInfo data = (SellInfo) response.getData();
                // Here the view is cast to InternalSellActivity, so the success path needs that
                // concrete activity and not just any SellView.
                InternalSellActivity internalSellActivity = (InternalSellActivity) internalSellPresenter.getView();
                internalSellActivity.bottomLayout.setVisibility(View.VISIBLE);
                internalSellActivity.originalPriceView.setText(internalSellActivity.getString(R.string.dis_internal_price, data.getOrigin_price()));
                internalSellActivity.priceView.setText(data.getSell_price());
                internalSellActivity.taobaoUrl = data.getTb_url();
                // STRIKE_THRU_TEXT_FLAG strikes through the original price. setFlags
                // replaces all flags, so anti-aliasing is switched back on next.
                internalSellActivity.originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                internalSellActivity.originalPriceView.getPaint().setAntiAlias(true);
                // Returning here limits the failure toast below to unsuccessful responses.
                return;
            }
            ((SellView) internalSellPresenter.getView()).showToast(internalSellPresenter.context.getString(R.string.toast_load_info_fail));
        }
    }

    @Override
    public final void onError(ApiException apiException) {
        InternalSellPresenter internalSellPresenter = this.presenter;
        // An error takes the same path as an unsuccessful response: hide the dialog, then show the
        // failure toast.
        if (internalSellPresenter.getView() != null) {
            ((SellView) internalSellPresenter.getView()).hideLoadingDialog();
            ((SellView) internalSellPresenter.getView()).showToast(internalSellPresenter.context.getString(R.string.toast_load_info_fail));
        }
    }
}
