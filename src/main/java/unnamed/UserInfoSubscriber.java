/*
 * Handles the result of a user-info change request for a UserInfoPresenter whose view is a
 * UserInfoActivity. On success it copies the returned sex onto the activity's user, refreshes the
 * gender text and saves the user to the default config. On a failed result or an error it shows
 * the change-failed text. Both paths then hide the loading dialog, and nothing happens once the
 * view is gone.
 */
package unnamed;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.bean.user.User;
import com.briretra.audiorecord.mvp.presenter.UserInfoPresenter;
import com.briretra.audiorecord.mvp.ui.activity.UserInfoActivity;
import com.briretra.audiorecord.utils.ToastUtil;

public final class UserInfoSubscriber implements ApiResultCallback {
    public final UserInfoPresenter presenter;

    public UserInfoSubscriber(UserInfoPresenter userInfoPresenter) {
        this.presenter = userInfoPresenter;
    }

    @Override
    public final void onNext(Object result) {
        BasePresenter basePresenter = this.presenter;
        // The view may be detached by the time the response arrives; the null check then skips all
        // UI work.
        if (basePresenter.getView() != null) {
            UserInfoView userInfoView = (UserInfoView) basePresenter.getView();
            BaseResponse response = (BaseResponse) result;
            // Casting the view to UserInfoActivity means any other UserInfoView implementation
            // fails here.
            UserInfoActivity activity = (UserInfoActivity) userInfoView;
            if (response.isResult()) {
                // Only sex is taken from the returned user; the activity's other user fields are
                // kept.
                User data = (User) response.getData();
                activity.user.setSex(data.getSex());
                activity.updateGenderText();
                AppConfigHolder.defaultConfig.saveUser(activity.user);
            } else {
                ToastUtil.s(activity.getString(R.string.toast_change_user_fail));
            }
            ((UserInfoView) basePresenter.getView()).hideLoadingDialog();
        }
    }

    @Override
    public final void onError(ApiException apiException) {
        UserInfoPresenter userInfoPresenter = this.presenter;
        if (userInfoPresenter.getView() != null) {
            ((UserInfoView) userInfoPresenter.getView()).showToast(userInfoPresenter.context.getString(R.string.toast_change_user_fail));
            ((UserInfoView) userInfoPresenter.getView()).hideLoadingDialog();
        }
    }
}
