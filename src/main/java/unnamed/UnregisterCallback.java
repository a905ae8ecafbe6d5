/*
 * Receives the result of UnregisterPresenter's request and updates the presenter's view, doing
 * nothing once the view is detached. An error shows a network-failure toast and hides loading; a
 * response hides loading, then shows the status and deadline dialog when isResult is true, or the
 * server's message otherwise.
 */
package unnamed;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.mvp.presenter.UnregisterPresenter;

public final class UnregisterCallback implements ApiResultCallback {
    public final UnregisterPresenter presenter;

    public UnregisterCallback(UnregisterPresenter unregisterPresenter) {
        this.presenter = unregisterPresenter;
    }

    @Override
    public final void onError(ApiException error) {
        UnregisterPresenter unregisterPresenter = this.presenter;
        // The view casts assume it implements AudioListView.
        if (unregisterPresenter.getView() != null) {
            ((AudioListView) unregisterPresenter.getView()).showToast(unregisterPresenter.context.getString(R.string.toast_net_request_fail));
            ((AudioListView) unregisterPresenter.getView()).hideLoadingDialog();
        }
    }

    @Override
    public final void onNext(Object response) {
        BasePresenter basePresenter = this.presenter;
        if (basePresenter.getView() != null) {
            ((AudioListView) basePresenter.getView()).hideLoadingDialog();
            BaseResponse baseResponse = (BaseResponse) response;
            if (baseResponse.isResult()) {
                ((AudioListView) basePresenter.getView()).showDialog(baseResponse.getStatus(), baseResponse.getDeadline());
            } else {
                ((AudioListView) basePresenter.getView()).showToast(baseResponse.getMsg());
            }
        }
    }
}
