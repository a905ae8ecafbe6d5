package unnamed;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.bean.user.User;
import com.briretra.audiorecord.mvp.presenter.AudioToTextPresenter;
import com.briretra.audiorecord.utils.ToastUtil;

import java.util.HashMap;

/**
 * Result of binding a mobile number from the audio-to-text screen (its verifyKey request): on
 * success the stored user gets the number sent under "key"; the server's message or the failure
 * toast is shown and the loading dialog hidden. Nothing happens once the presenter's view is gone.
 */
public final class RequestCallback implements ApiResultCallback {
    public final AudioToTextPresenter presenter;
    public final HashMap params;

    public RequestCallback(AudioToTextPresenter presenter, HashMap params) {
        this.presenter = presenter;
        this.params = params;
    }

    @Override
    public final void onNext(Object result) {
        if (presenter.getView() == null) {
            return;
        }
        BaseResponse response = (BaseResponse) result;
        if (response.isResult()) {
            AppConfig appConfig = AppConfigHolder.defaultConfig;
            User user = appConfig.getUser();
            user.setMobile((String) params.get("key"));
            appConfig.saveUser(user);
        }
        ToastUtil.s(response.getMsg());
        ((AudioBaseView) presenter.getView()).hideLoadingDialog();
    }

    @Override
    public final void onError(ApiException error) {
        if (presenter.getView() == null) {
            return;
        }
        ToastUtil.s(presenter.context.getString(R.string.toast_bind_mobile_fail));
        ((AudioBaseView) presenter.getView()).hideLoadingDialog();
    }
}
