/*
 * Turns a gender label chosen on the user info screen into a profile update request. It maps the
 * label to a code and refills the activity's shared parameter map with the user's id, nickname, a
 * fixed target and that code. The presenter's model then sends the map through the first Retrofit
 * service, with a UserInfoSubscriber observer bound to the view's lifecycle.
 */
package unnamed;

import com.trello.rxlifecycle3.LifecycleTransformer;

import android.content.Context;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BaseModel;
import com.briretra.audiorecord.mvp.presenter.UserInfoPresenter;
import com.briretra.audiorecord.mvp.ui.activity.UserInfoActivity;

import java.util.HashMap;

public final class GenderUpdater {
    public final UserInfoActivity activity;

    public GenderUpdater(UserInfoActivity userInfoActivity) {
        this.activity = userInfoActivity;
    }

    public final void updateGender(String gender) {
        // Only an exact match with the localized "man" string gives "1"; any other label gives
        // "0", including one in another language.
        String sex = gender.equals(this.activity.getString(R.string.dialog_gender_man)) ? "1" : "0";
        UserInfoActivity userInfoActivity = this.activity;
        // With no loaded user, nothing happens, and the loading dialog is not shown.
        if (userInfoActivity.user != null) {
            userInfoActivity.showLoadDialog();
            // The map lives on the activity and is reused across requests, so it is created once
            // and cleared each time; this stops keys from an earlier request from being sent
            // again.
            if (userInfoActivity.paramsMap == null) {
                userInfoActivity.paramsMap = new HashMap();
            }
            userInfoActivity.paramsMap.clear();
            userInfoActivity.paramsMap.put("id", userInfoActivity.user.getId());
            userInfoActivity.paramsMap.put("nickname", userInfoActivity.user.getNickname());
            userInfoActivity.paramsMap.put("target", "a_lyds");
            userInfoActivity.paramsMap.put("sex", sex);
            UserInfoPresenter userInfoPresenter = (UserInfoPresenter) userInfoActivity.getPresenter();
            HashMap params = userInfoActivity.paramsMap;
            // The request is sent only while the presenter still has a view, because the lifecycle
            // binding comes from that view.
            if (userInfoPresenter.getView() != null) {
                BaseModel model = userInfoPresenter.model;
                Context context = userInfoPresenter.context;
                LifecycleTransformer binding = ((UserInfoView) userInfoPresenter.getView()).bindLifecycle();
                UserInfoSubscriber observer = new UserInfoSubscriber(userInfoPresenter);
                model.subscribeNoDialog(context, RetrofitProvider.getServiceA().updateUserInfo(params), observer, binding);
            }
        }
    }
}
