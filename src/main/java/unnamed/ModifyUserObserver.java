/*
 * Handles the result of a user-info change for ModifyPresenter. On a response it shows the server
 * message. Only when the code is "10000" does it also save the user into
 * AppConfigHolder.defaultConfig and close the activity. On error it shows a failure toast, and
 * both paths do nothing when the presenter has no view.
 */
package unnamed;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.bean.user.User;
import com.briretra.audiorecord.mvp.presenter.ModifyPresenter;
import com.briretra.audiorecord.mvp.ui.activity.ModifyUserInfoActivity;
import com.briretra.audiorecord.utils.ToastUtil;

public final class ModifyUserObserver implements ApiResultCallback {
    public final User user;
    public final ModifyPresenter presenter;

    public ModifyUserObserver(ModifyPresenter presenter, User user) {
        this.user = user;
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object result) {
        if (this.presenter.getView() != null) {
            ContactsView view = (ContactsView) this.presenter.getView();
            // result must be a BaseResponse and the view a ModifyUserInfoActivity, or these casts
            // throw ClassCastException.
            BaseResponse response = (BaseResponse) result;
            ModifyUserInfoActivity activity = (ModifyUserInfoActivity) view;
            // "10000" 表示修改成功
            if (!response.getCode().equals("10000")) {
                // On any other code the message is shown but the activity stays open so the user
                // can retry.
                ToastUtil.s(response.getMsg());
            } else {
                AppConfigHolder.defaultConfig.saveUser(this.user);
                ToastUtil.s(response.getMsg());
                activity.finish();
            }
            // Runs in both branches, after finish on success.
            activity.dismissDialog();
        }
    }

    @Override
    public void onError(ApiException apiException) {
        if (this.presenter.getView() != null) {
            ((ContactsView) this.presenter.getView()).showToast(this.presenter.context.getString(R.string.toast_change_user_fail));
        }
    }
}
