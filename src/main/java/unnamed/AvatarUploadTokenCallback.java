/*
 * Handles the server reply to an avatar upload-token request. A successful reply starts a new
 * thread with the avatar, the returned token and name, and this callback. A rejected reply shows
 * the server's message. An error shows a failure toast and hides the presenter's loading dialog.
 */
package unnamed;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.bean.token.ImageToken;
import com.briretra.audiorecord.mvp.presenter.UserInfoPresenter;
import com.briretra.audiorecord.utils.ToastUtil;

public final class AvatarUploadTokenCallback implements ApiResultCallback {
	public final String avatar;
	public final UserInfoPresenter presenter;

	public AvatarUploadTokenCallback(UserInfoPresenter presenter, String avatar) {
		this.avatar = avatar;
		this.presenter = presenter;
	}

	@Override
	public final void onError(ApiException error) {
		UserInfoPresenter presenter = this.presenter;
		ToastUtil.showString(presenter.context.getString(R.string.toast_avater_fail));
		((UserInfoView) presenter.getView()).hideLoadingDialog();
	}

	@Override
	public final void onNext(Object result) {
		// With no attached view the result is dropped and no toast is shown.
		if (this.presenter.getView() == null) {
			return;
		}
		BaseResponse baseResponse = (BaseResponse) result;
		if (baseResponse.isResult()) {
			String token = ((ImageToken) baseResponse.getAData()).getToken();
			String name = ((ImageToken) baseResponse.getAData()).getName();
			// The upload work runs off the calling thread and is handed 1, the avatar, this
			// callback, the name and the token.
			new Thread(new MultiTaskRunnable3(1, this.avatar, this, name, token)).start();
			return;
		}
		// A response whose isResult is false only shows its own message as a toast.
		ToastUtil.showString(baseResponse.getMsg());
	}
}
