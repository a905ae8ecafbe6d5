package unnamed;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.mvp.presenter.LocalListPresenter;

import java.util.HashMap;

/**
 * Result of binding a mobile number from the local lists (their verifyKey request): the answer
 * goes to the view with the number sent under "key". Nothing happens once the view is gone.
 */
public final class LocalSyncCallback implements ApiResultCallback {
    public final LocalListPresenter presenter;
    public final HashMap params;

    public LocalSyncCallback(LocalListPresenter presenter, HashMap params) {
        this.presenter = presenter;
        this.params = params;
    }

    @Override
    public final void onNext(Object result) {
        if (presenter.getView() != null) {
            presenter.getView().addMobileSuc((BaseResponse) result, (String) params.get("key"));
        }
    }

    @Override
    public final void onError(ApiException e) {
        if (presenter.getView() != null) {
            presenter.getView().showToast(presenter.context.getString(R.string.toast_bind_mobile_fail));
            presenter.getView().hideLoadingDialog();
        }
    }
}
