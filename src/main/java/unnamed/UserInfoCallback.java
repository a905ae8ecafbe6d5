/*
 * Handles the reply to a user-info request made for a phone number. On error, it hides the loading
 * dialog and shows a server-error toast. On a reply with code "10000" and a user, it saves the
 * user to the app config, posts event 36, and then opens the call dialog on RecentCallActivity
 * with the local number and coin balance. The dialog controller is created lazily and kept on the
 * activity, so later replies reuse it. Nothing happens once the presenter's view is gone.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.bean.user.User;
import com.briretra.audiorecord.mvp.presenter.RcPresenter;
import com.briretra.audiorecord.mvp.ui.activity.RecentCallActivity;
import com.briretra.audiorecord.utils.LogUtil;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class UserInfoCallback implements ApiResultCallback {
    public final String number;
    public final RcPresenter presenter;

    public UserInfoCallback(RcPresenter presenter, final String phoneNumber) {
        this.number = phoneNumber;
        this.presenter = presenter;
    }

    @Override
    public final void onError(ApiException apiException) {
        RcPresenter presenter = this.presenter;
        if (presenter.getView() != null) {
            ((RecallView) presenter.getView()).hideLoadingDialog();
            ((RecallView) presenter.getView()).showToast(presenter.context.getString(R.string.toast_req_server_error));
        }
    }

    @Override
    public final void onNext(Object apiResponse) {
        BasePresenter presenter = this.presenter;
        if (presenter.getView() != null) {
            ((RecallView) presenter.getView()).hideLoadingDialog();
            RecentCallActivity activity = (RecentCallActivity) presenter.getView();
            String phoneNumber = this.number;
            BaseResponse baseResponse = (BaseResponse) apiResponse;
            User user = (User) baseResponse.getData();
            // Any other code, or a null user, ends here after the loading dialog has already been
            // hidden.
            if (!baseResponse.getCode().equals("10000") || user == null) {
                return;
            }
            LogUtil.e("用户信息："+user.toString());
            AppConfig config = AppConfigHolder.defaultConfig;
            config.saveUser(user);
            MiscUtils3.postEvent(36, EventBus.getDefault());
            if (activity.callStateView==null) {
                // The activity is wrapped in a WeakReference but read back at once, so initDialog
                // receives the live activity.
                Reference reference = new WeakReference<>(activity);
                CallDialogController controller = new CallDialogController();
                controller.initDialog((Activity) reference.get());
                activity.callStateView = controller;
            }
            activity.callStateView.setLocalNumber(activity.localNumber);
            activity.callStateView.setCoinBalance(config.coinBalance+"");
            activity.callStateView.showCallDialog();
            // The listener is replaced on every successful reply and carries the phone number this
            // request was made for.
            activity.callStateView.callListener = new AudioTaskHolder(activity, 15, phoneNumber, false);
        }
    }
}
