/*
 * Handles the server reply to a call-record request made through RcPresenter for the
 * RecentCallActivity view. A failure or an unsuccessful reply only shows a toast. On success it
 * dismisses the call-state dialog, posts an EventBus message of type 37 with the dialed number,
 * and hides the small floating window when the activity switch is on. After that it shows a wait
 * dialog, dials the returned callback number, or reports a call error. Both callbacks first check
 * that the presenter still has a view, so replies that arrive after the view is gone are dropped.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.content.Intent;
import android.net.Uri;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.base.dialog.BaseDialog;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.mvp.presenter.RcPresenter;
import com.briretra.audiorecord.mvp.ui.activity.PermissionDialogActivity;
import com.briretra.audiorecord.mvp.ui.activity.RecentCallActivity;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.utils.permission.PermissionHelper;

import java.lang.ref.WeakReference;

public final class CallRecordObserver implements ApiResultCallback {
    public final String callNumber;
    public final RcPresenter presenter;

    public CallRecordObserver(RcPresenter rcPresenter, String targetNumber) {
        this.callNumber = targetNumber;
        this.presenter = rcPresenter;
    }

    @Override
    public final void onError(ApiException apiException) {
        RcPresenter rcPresenter = this.presenter;
        if (rcPresenter.getView() != null) {
            ToastUtil.s(rcPresenter.context.getString(R.string.toast_call_record_fail));
        }
    }

    @Override
    public final void onNext(Object result) {
        final RecentCallActivity context;
        BasePresenter basePresenter = this.presenter;
        if (basePresenter.getView() != null) {
            BaseResponse response = (BaseResponse) result;
            if (response.isResult()) {
                // The view is cast to RecentCallActivity, so this observer works only with
                // presenters attached to that activity.
                context = (RecentCallActivity) basePresenter.getView();
                BaseDialog dialog = context.callStateView;
                if (dialog != null) {
                    dialog.dismiss();
                }
                EventMessage messageEvent = new EventMessage(37);
                messageEvent.setTargetNum(this.callNumber);
                EventBus.getDefault().post(messageEvent);
                AppConfig appConfig = AppConfigHolder.defaultConfig;
                if (AppConfig.isActivitySwitchOn()) {
                    FloatWindowManager.hideSmallWindow(context);
                }
                // Line "1" means the call line is busy: ask the user to wait
                if ("1".equals(response.getLine())) {
                    // The wait dialog is built once and cached on the activity. Later "1" replies
                    // reuse it and only replace its confirm listener.
                    if (context.waitDialog == null) {
                        WeakReference<RecentCallActivity> weakReference = new WeakReference<>(context);
                        UseCallDialog chooseEventDialog = new UseCallDialog();
                        chooseEventDialog.content = context.getString(R.string.dialog_call_use_toast);
                        chooseEventDialog.initDialog(weakReference.get());
                        context.waitDialog = chooseEventDialog;
                        chooseEventDialog.setOutsideCancelable(false);
                    }
                    UseCallDialog waitDialog = context.waitDialog;
                    // The confirm listener is set again before each show, so it always targets the
                    // current activity with action 5.
                    waitDialog.confirmListener = new ActionDispatcher3(context, 5);
                    waitDialog.show();
                    return;
                }
                // A non-empty callback number is dialed directly with ACTION_CALL, which needs
                // CALL_PHONE. Without that permission, the permission explanation screen opens
                // instead and no call is made.
                if (!AudioUtil.isNullOrEmpty(response.getCall_back_number())) {
                    String call_back_number = response.getCall_back_number();
                    if (PermissionHelper.checkPermission(context, "android.permission.CALL_PHONE")) {
                        Intent intent = new Intent("android.intent.action.CALL");
                        intent.setData(Uri.parse("tel:" + call_back_number));
                        context.startActivity(intent);
                        return;
                    }
                    PermissionDialogActivity.startWithWindowType(context, context.getString(R.string.per_title_call_phone), context.getString(R.string.per_title_call_phone_content), 10, false);
                    return;
                }
                // This branch covers a successful reply that has neither a busy line nor a
                // callback number.
                ToastUtil.s(context.getString(R.string.toast_call_error));
                return;
            }
            // An unsuccessful reply shows the server's own message text.
            ToastUtil.s(response.getMsg());
        }
    }
}
