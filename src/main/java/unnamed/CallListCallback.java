/*
 * Reports a call-list request's result to the presenter's view, and does nothing when no view is
 * attached.
 */
package unnamed;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.mvp.presenter.CallListPresenter;

public final class CallListCallback implements ApiResultCallback {
    public final CallListPresenter presenter;

    public CallListCallback(CallListPresenter callListPresenter) {
        this.presenter = callListPresenter;
    }

    @Override
    public final void onError(ApiException apiException) {
        CallListPresenter callListPresenter = this.presenter;
        if (callListPresenter.getView() != null) {
            ((ServerListView) callListPresenter.getView()).showToast(callListPresenter.context.getString(R.string.toast_del_audio_fail));
        }
    }

    @Override
    public final void onNext(Object result) {
        BasePresenter basePresenter = this.presenter;
        if (basePresenter.getView() != null) {
            ((ServerListView) basePresenter.getView()).onError((BaseResponse) result);
        }
    }
}
