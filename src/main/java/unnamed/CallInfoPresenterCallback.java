package unnamed;

import org.greenrobot.eventbus.EventBus;


import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.bean.user.User;
import com.briretra.audiorecord.mvp.presenter.CallPresenter;
import com.briretra.audiorecord.mvp.ui.fragment.ContactsFragment;

import java.lang.ref.WeakReference;

/**
 * The contacts page's user-info answer for callNumber (as UserInfoCallback for the recent-calls
 * screen): the user and coin balance are kept, and the call sheet shows the own number and the
 * balance; its call button (ActionHandler 6) asks the server to place the call. Nothing happens
 * once the view is detached.
 */
public final class CallInfoPresenterCallback implements ApiResultCallback {
    public final CallPresenter presenter;
    public final String callNumber;

    public CallInfoPresenterCallback(CallPresenter presenter, String callNumber) {
        this.presenter = presenter;
        this.callNumber = callNumber;
    }

    @Override
    public void onNext(Object result) {
        if (presenter.getView() == null) {
            return;
        }
        ContactsFragment fragment = (ContactsFragment) presenter.getView();
        fragment.dismissDialog();
        BaseResponse response = (BaseResponse) result;
        User user = (User) response.getData();
        if (!response.isResult() || user == null) {
            fragment.showToast(response.getMsg());
            return;
        }
        AppConfig config = AppConfigHolder.defaultConfig;
        config.saveUser(user);
        MiscUtils3.postEvent(36, EventBus.getDefault());
        if (fragment.callDialog == null) {
            CallDialogController controller = new CallDialogController();
            controller.initDialog(new WeakReference<>(fragment.getActivity()).get());
            fragment.callDialog = controller;
        }
        fragment.callDialog.setPhoneNumber(fragment.localNumber);
        fragment.callDialog.setCoinBalance(config.coinBalance + "");
        fragment.callDialog.showCallDialog();
        fragment.callDialog.callListener = new ActionHandler(6, fragment, callNumber);
    }

    @Override
    public void onError(ApiException e) {
        if (presenter.getView() != null) {
            ((ContactsFragment) presenter.getView()).showToast(presenter.context.getString(R.string.toast_req_server_error));
        }
    }
}
