/*
 * Handles the unregister request's result for UnregisterPresenter, touching its view only while
 * one is attached.
 */
package unnamed;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.mvp.presenter.UnregisterPresenter;

public final class UnregisterObserver implements ApiResultCallback {
	@Override
	public final void onError(ApiException th) {
		UnregisterPresenter unregisterPresenter = presenter;
		// With no attached view the error is dropped without any message.
		if (unregisterPresenter.getView() != null) {
			unregisterPresenter.getView().showToast(unregisterPresenter.context.getString(R.string.toast_account_del_cancel_fail));
			unregisterPresenter.getView().hideLoadingDialog();
		}
	}

	@Override
	public final void onNext(Object result) {
		UnregisterPresenter unregisterPresenter = presenter;
		if (unregisterPresenter.getView() != null) {
			unregisterPresenter.getView().hideLoadingDialog();
			BaseResponse baseResponse = (BaseResponse) result;
			// On success showProgress is called, which requires the view to implement
			// AudioListView or the cast throws; otherwise the server's message is shown.
			if (baseResponse.isResult()) {
				((AudioListView) unregisterPresenter.getView()).showProgress();
            } else {
				unregisterPresenter.getView().showToast(baseResponse.getMsg());
            }
        }

    }


	public final UnregisterPresenter presenter;

	public UnregisterObserver(UnregisterPresenter unregisterPresenter) {
		presenter = unregisterPresenter;
	}
}
