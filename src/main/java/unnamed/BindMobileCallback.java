/*
 * Handles the outcome of a bind-mobile request for UserInfoPresenter, using the presenter and
 * request params captured at construction. onNext and onError do nothing unless the presenter
 * still has a view, and each of them ends by hiding the loading dialog. On a successful response,
 * the stored user in AppConfigHolder.defaultConfig gets the decoded number and is saved before the
 * screen shows it.
 */
package unnamed;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.bean.user.User;
import com.briretra.audiorecord.mvp.presenter.UserInfoPresenter;
import com.briretra.audiorecord.mvp.ui.activity.UserInfoActivity;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.ToastUtil;

import java.util.HashMap;

public final class BindMobileCallback implements ApiResultCallback {

    public final HashMap params;
    public final UserInfoPresenter presenter;

    public BindMobileCallback(UserInfoPresenter userInfoPresenter, HashMap hashMap) {
        this.params = hashMap;
        this.presenter = userInfoPresenter;
    }

    @Override
    public final void onError(ApiException apiException) {
        UserInfoPresenter userInfoPresenter = this.presenter;
        if (userInfoPresenter.getView() != null) {
            ((UserInfoView) userInfoPresenter.getView()).showToast(userInfoPresenter.context.getString(R.string.toast_bind_mobile_fail));
            ((UserInfoView) userInfoPresenter.getView()).hideLoadingDialog();
        }
    }

    @Override
    public final void onNext(Object response) {
        UserInfoPresenter userInfoPresenter = this.presenter;
        // If the view is already gone, the response is dropped and neither the stored user nor any
        // screen is touched.
        if (userInfoPresenter.getView() != null) {
            UserInfoView userInfoView = (UserInfoView) userInfoPresenter.getView();
            BaseResponse baseResponse = (BaseResponse) response;
            // params "key" holds the new number, Base64-encoded as sent. It is written to the stored
            // user only when the server reports success.
            String newMobile = new String(java.util.Base64.getMimeDecoder().decode((String) this.params.get("key")), java.nio.charset.StandardCharsets.UTF_8);
            // The view must be a UserInfoActivity, because phoneText is reached through this cast.
            UserInfoActivity userInfoActivity = (UserInfoActivity) userInfoView;
            if (baseResponse.isResult()) {
                AppConfig appConfig = AppConfigHolder.defaultConfig;
                User user = appConfig.getUser();
                user.setMobile(newMobile);
                appConfig.saveUser(user);
                // The number shown is read back from the saved user and masked by addStarPhone.
                userInfoActivity.phoneText.setText(TextUtil.addStarPhone(user.getMobile()));
                ToastUtil.s(baseResponse.getMsg());
            } else {
                // On failure the stored user is left unchanged and only the server's message is
                // shown.
                ToastUtil.s(baseResponse.getMsg());
            }
            ((UserInfoView) userInfoPresenter.getView()).hideLoadingDialog();
        }
    }
}
