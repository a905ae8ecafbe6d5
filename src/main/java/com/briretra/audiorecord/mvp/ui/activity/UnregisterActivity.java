/*
 * Lets a logged-in user request deletion of their account or cancel a pending deletion. initDatas
 * binds the views and asks the UnregisterPresenter for the account's status, sending the member
 * id, target and app version. The view callbacks showDialog and showPendingDeleteTime turn that
 * answer into screen state. Until a deletion is pending, the submit button needs the agreement row
 * ticked and then opens a confirmation dialog. Once showDeleteTime has relabelled the button,
 * pressing it sends a cancel request instead, and showProgress closes the screen.
 */
package com.briretra.audiorecord.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BaseModel;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseView;
import com.briretra.audiorecord.base.activity.MvpBaseActivity;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.user.User;
import com.briretra.audiorecord.mvp.presenter.UnregisterPresenter;
import com.briretra.audiorecord.utils.TimeUtils;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.widget.LoadStatusLayout;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

import unnamed.AppConfigHolder;
import unnamed.AppVersionHolder;
import unnamed.AudioListView;
import unnamed.AskDialog;
import unnamed.MapPresenter;
import unnamed.MiscUtils3;
import unnamed.MultiRoleCallback;
import unnamed.RetrofitProvider;
import unnamed.UnregisterObserver;
import org.greenrobot.eventbus.EventBus;
import com.trello.rxlifecycle3.LifecycleTransformer;

public class UnregisterActivity extends MvpBaseActivity implements AudioListView, View.OnClickListener {
    /**
     * Toggled by the agreement row; while it is false, a deletion request is refused with a toast.
     */
    public boolean agreed = false;
    public ImageView backView;
    public TextView delTimeText;
    public LinearLayout dealLayout;
    public ImageView dealView;
    public LoadStatusLayout loadingLayout;
    /**
     * True from the status request in initDatas until showDialog runs. While true,
     * showLoadingDialog and hideLoadingDialog use the inline loadingLayout instead of a dialog.
     */
    public boolean loading = false;
    public Button submitButton;
    public TextView titleText;
    public LinearLayout toastLayout;

    @Override
    public final void showAudioList(List list) {
    }

    @Override
    public final void showErrorMessage(String message) {
    }

    @Override
    public final void showTokenList(List list) {
    }

    @Override
    public final void showToast(String message) {
        ToastUtil.showString(message);
    }

    @Override
    public final BasePresenter createPresenter() {
        return new UnregisterPresenter(this);
    }

    @Override
    public final BaseView createView() {
        return this;
    }

    @Override
    public final void onVoiceDeleted() {
    }

    @Override
    public final void showDialog(String statusCode, String deleteSeconds) {
        // Clearing the flag here sends all later progress to the dialog, such as the one shown
        // while a cancel request runs.
        this.loading = false;
        // "00" means deletion is pending: deleteSeconds holds seconds, e.g. "1700000000" becomes
        // 1700000000000 ms. A non-numeric value throws NumberFormatException. "02" means the
        // account is gone, so the user is logged out and sent to the main screen. Other codes are
        // ignored.
        if (statusCode.equals("00")) {
            showDeleteTime(Long.parseLong(deleteSeconds) * 1000);
        } else if (statusCode.equals("02")) {
            ToastUtil.showString(getString(R.string.toast_account_del));
            AppConfig.setUserLogin(false);
            EventBus.getDefault().post(new EventMessage(14));
            MobclickAgent.onProfileSignOff();
            gotoActivity(MainActivity.class);
            finish();
        }
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.activity_unregister;
    }

    @Override
    public final void initDatas() {
        this.backView = findViewById(R.id.top_left_view);
        this.titleText = findViewById(R.id.top_title_text);
        this.dealLayout = findViewById(R.id.unregister_deal_layout);
        this.dealView = findViewById(R.id.unregister_deal_view);
        this.submitButton = findViewById(R.id.unregister_submit);
        this.delTimeText = findViewById(R.id.unregister_del_time);
        this.toastLayout = findViewById(R.id.top_toast_layout);
        this.loadingLayout = findViewById(R.id.loading_layout);
        this.backView.setOnClickListener(this);
        this.dealLayout.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
        this.titleText.setVisibility(View.VISIBLE);
        this.backView.setVisibility(View.VISIBLE);
        this.backView.setImageResource(R.drawable.icon_back_black);
        this.titleText.setText(getString(R.string.user_ifno_unregister));
        // With no user, no request is sent: only an error toast is shown, and loading stays false.
        User user = AppConfigHolder.defaultConfig.getUser();
        if (user != null) {
            this.loading = true;
            // The presenter is used through MapPresenter, and updateWith receives the member_id,
            // target and current_version entries.
            MapPresenter mapPresenter = (MapPresenter) getPresenter();
            HashMap hashMap = new HashMap();
            hashMap.put("member_id", user.getId());
            hashMap.put("target", "a_lyds");
            hashMap.put("current_version", AppVersionHolder.appVersion);
            mapPresenter.updateWith(hashMap);
            return;
        }
        ToastUtil.showString(getString(R.string.toast_user_error));
    }

    @Override
    public void onClick(View view) {
        // A click for which MiscUtils3.allowClick returns true is dropped.
        if (MiscUtils3.allowClick(view)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.top_left_view) {
            finish();
            return;
        }
        if (id == R.id.unregister_deal_layout) {
            // Flips agreed; the tick icon and the submit button's background then follow the new
            // value.
            if (this.agreed) {
                this.agreed = false;
            } else {
                this.agreed = true;
            }
            this.dealView.setImageResource(this.agreed ? R.drawable.icon_login_deal_sel : R.drawable.icon_login_deal_nor);
            this.submitButton.setBackgroundResource(this.agreed ? R.drawable.bg_shape_unregister_cancel : R.drawable.bg_shape_unregister_sure);
        } else if (id != R.id.unregister_submit) {
        } else {
            // The button label picks the action. With the submit_del text, a deletion is asked
            // for. After showDeleteTime has set cancel_submit_del, the same button cancels the
            // pending deletion.
            if (this.submitButton.getText().toString().trim().equals(getString(R.string.submit_del))) {
                if (!this.agreed) {
                    ToastUtil.showString(getString(R.string.toast_need_look_info));
                    return;
                }
                // The dialog is set up with this activity taken through a weak reference, and its
                // listener is assigned only after show.
                Reference reference = new WeakReference<>(this);
                AskDialog askDialog = new AskDialog();
                askDialog.title = getString(R.string.dialog_title_unregister);
                askDialog.message = getString(R.string.dialog_content_unregister);
                askDialog.initDialog((Activity) reference.get());
                askDialog.show();
                askDialog.listener = new MultiRoleCallback(this, 17);
                return;
            }
            User user = AppConfigHolder.defaultConfig.getUser();
            if (user != null) {
                MapPresenter mapPresenter = (MapPresenter) getPresenter();
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("member_id", user.getId());
                hashMap.put("target", "a_lyds");
                hashMap.put("current_version", AppVersionHolder.appVersion);
                // The cancel request goes straight through the presenter's context and model
                // rather than through a presenter method.
                UnregisterPresenter unregisterPresenter = (UnregisterPresenter) mapPresenter;
                Context context = unregisterPresenter.context;
                // With no view attached to the presenter, nothing is sent.
                if (unregisterPresenter.getView() != null) {
                    ((AudioListView) unregisterPresenter.getView()).showLoadingDialog(context.getString(R.string.dialog_title_cancel_del));
                    BaseModel model = unregisterPresenter.model;
                    LifecycleTransformer lifecycle = ((AudioListView) unregisterPresenter.getView()).bindLifecycle();
                    UnregisterObserver observer = new UnregisterObserver(unregisterPresenter);
                    // The cancelDeleteAccount call is subscribed with an UnregisterObserver on the
                    // presenter. It is bound to the view's lifecycle transformer, so the
                    // subscription ends with that lifecycle.
                    model.subscribeNoDialog(context, RetrofitProvider.getServiceA().cancelDeleteAccount(hashMap), observer, lifecycle);
                    return;
                }
                return;
            }
            ToastUtil.showString(getString(R.string.toast_user_error));
        }
    }

    @Override
    public final void showEmptyState() {
    }

    // The pending deletion was revoked: nothing is left to show here.
    @Override
    public final void showProgress() {
        finish();
    }

    @Override
    public final void showLoadingDialog(String message) {
        // Inline status is shown only during the first status query; any other progress, with its
        // message, goes to the custom dialog.
        if (this.loading) {
            this.loadingLayout.setLayoutStatus(3);
        } else {
            showCustomDialog(message);
        }
    }

    @Override
    public final void hideLoadingDialog() {
        // Hides whichever of the two indicators showLoadingDialog chose, judged by the same flag.
        if (this.loading) {
            this.loadingLayout.setVisibility(View.GONE);
        } else {
            dismissDialog();
        }
    }

    @Override
    public final void showPendingDeleteTime(String deleteSeconds) {
        // deleteSeconds holds seconds, converted to ms as in showDialog for "00".
        showDeleteTime(Long.parseLong(deleteSeconds) * 1000);
    }

    /**
     * Switches the screen to the pending-deletion state. It hides the agreement row and the toast
     * layout, shows the deletion time and relabels the submit button, which is the label onClick
     * checks to send a cancel instead of a new request.
     */
    public final void showDeleteTime(long deleteTimeMillis) {
        this.dealLayout.setVisibility(View.GONE);
        this.delTimeText.setVisibility(View.VISIBLE);
        this.submitButton.setText(getString(R.string.cancel_submit_del));
        // SimpleDateFormat uses the device's default time zone, so a value such as 1700000000000
        // ms appears in local time in the given Chinese date pattern.
        String millis2String = TimeUtils.millis2String(deleteTimeMillis, new SimpleDateFormat("yyyy年MM月dd日 HH:mm"));
        this.delTimeText.setText(getString(R.string.other_account_del_time, millis2String));
        this.submitButton.setBackgroundResource(R.drawable.bg_shape_login_sel);
        this.toastLayout.setVisibility(View.GONE);
    }
}
