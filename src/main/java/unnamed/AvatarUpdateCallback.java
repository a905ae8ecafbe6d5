/*
 * Handles the result of an avatar upload for the user-info screen. onError hides the loading
 * dialog and shows the upload-failed toast. onNext reads the result as a BaseResponse and branches
 * on code "10000". Both methods do nothing once the presenter has no view attached.
 */
package unnamed;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.mvp.presenter.UserInfoPresenter;
import com.briretra.audiorecord.mvp.ui.activity.UserInfoActivity;
import com.briretra.audiorecord.utils.MyImageLoader;
import com.briretra.audiorecord.utils.ToastUtil;

public final class AvatarUpdateCallback implements ApiResultCallback {
   public final UserInfoPresenter presenter;

   public AvatarUpdateCallback(UserInfoPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void onError(ApiException error) {
      UserInfoPresenter presenter = this.presenter;
      // If the screen was detached before the request finished, there is no view, and the casts
      // and calls below would act on null.
      if (presenter.getView() != null) {
         ((UserInfoView) presenter.getView()).hideLoadingDialog();
         ((UserInfoView) presenter.getView()).showToast(presenter.context.getString(R.string.toast_avater_upload_fail));
      }
   }

   @Override
   public final void onNext(Object result) {
      UserInfoPresenter presenter = this.presenter;
      if (presenter.getView() != null) {
         UserInfoView view = (UserInfoView) presenter.getView();
         BaseResponse response = (BaseResponse) result;
         UserInfoActivity activity = (UserInfoActivity) view;
         // On "10000" the image at activity.avatarPath is drawn into the circular avatar view and
         // the path is stored on the user. The user is then saved through the default config so
         // the change outlasts this screen. Any other code shows the server message instead.
         if (response.getCode().equals("10000")) {
            ToastUtil.s(activity.getString(R.string.toast_avater_modifiy));
            MyImageLoader.loadCircleImage(activity.avatarPath, activity.avatarView);
            activity.user.setAvatar(activity.avatarPath);
            AppConfigHolder.defaultConfig.saveUser(activity.user);
         } else {
            ToastUtil.s(response.getMsg());
         }
         ((UserInfoView) presenter.getView()).hideLoadingDialog();
         // The loading dialog is hidden for both outcomes. Success then shows a second toast
         // through the view, after the one shown above.
         if (response.getCode().equals("10000")) {
            ((UserInfoView) presenter.getView()).showToast(presenter.context.getString(R.string.toast_avater_upload_suc));
         }
      }
   }
}
