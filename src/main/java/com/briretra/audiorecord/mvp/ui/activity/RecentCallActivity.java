/*
 * Shows one call-log entry passed as the "contacts_bean" extra and hosts a ReCallFragment for that
 * number. Tapping the entry starts a call-back request. callPhone first requires login; it then
 * finds the user's own number from the saved setting, the SIM line number or the account mobile.
 * With no number it asks the user to set one up, it refuses to call that same number, and
 * otherwise it sends a signed request through the presenter's model. EventBus messages update
 * balance and phone in callStateView, dismiss waitDialog, and with event 13 retry the last number
 * after something external changes.
 */
package com.briretra.audiorecord.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.base.BaseModel;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseView;
import com.briretra.audiorecord.base.activity.MvpBaseActivity;
import com.briretra.audiorecord.bean.ContactsInfo;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.user.User;
import com.briretra.audiorecord.mvp.presenter.RcPresenter;
import com.briretra.audiorecord.mvp.ui.fragment.ReCallFragment;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.utils.encryption.Base64Util;
import com.briretra.audiorecord.utils.encryption.MD5Utils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActionHandler;
import unnamed.AppConfigHolder;
import unnamed.AppVersionHolder;
import unnamed.AudioUtil;
import unnamed.CallDialogController;
import unnamed.CommonUtils2;
import unnamed.AskDialog;
import org.greenrobot.eventbus.Subscribe;
import com.trello.rxlifecycle3.LifecycleTransformer;
import unnamed.UserInfoCallback;
import unnamed.MiscUtils;
import unnamed.MiscUtils3;
import unnamed.MultiRoleCallback;
import unnamed.MultiTypeHandler;
import unnamed.RecallView;
import unnamed.RetrofitProvider;
import unnamed.UseCallDialog;

public class RecentCallActivity extends MvpBaseActivity implements RecallView, View.OnClickListener {


    public static final int DEFAULT_FLAG = 0;
    public ImageView closeButton;
    public TextView titleText;
    public TextView avatarText;
    public TextView phoneText;
    public TextView addressText;
    public ImageView callLogo;
    public RelativeLayout recallLayout;
    public ContactsInfo contact;

    public ReCallFragment recallFragment;

    public AskDialog loginDialog;
    public CallDialogController callStateView;
    public AskDialog callDialog;
    public UseCallDialog waitDialog;
    /**
     * Stays "0" until a logged-in callPhone sets it; event 35 uses it to re-read the saved phone.
     */
    public String userId = "0";
    public String localNumber = "";
    public User user;
    /**
     * The last number passed to callPhone, kept even when login is still needed, so event 13 can
     * replay the call.
     */
    public String pendingNumber = "";

    @Override
    public final int getLayoutRes() {
        return R.layout.activity_recent_call;
    }

    @Override
    public final BaseView createView() {
        return this;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new RcPresenter(this);
    }

    @Override
    public final void showToast(String s) {
        ToastUtil.s(s);
        // Each presenter message also closes whatever dialog is open.
        dismissDialog();
    }


    @Override
    public final void initDatas() {
        closeButton = findViewById(R.id.top_left_close);
        titleText = findViewById(R.id.top_title_text);
        avatarText = findViewById(R.id.recall_avatar);
        phoneText = findViewById(R.id.recall_phone_num);
        addressText = findViewById(R.id.recall_address);
        callLogo = findViewById(R.id.recall_call_logo);
        recallLayout = findViewById(R.id.recall_layout);
        closeButton.setOnClickListener(this);
        recallLayout.setOnClickListener(this);
        registerEventBus(this);
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setImageResource(R.drawable.icon_back_black);
        titleText.setText(getString(R.string.recent_call_title));
        contact = (ContactsInfo) getIntent().getSerializableExtra("contacts_bean");
        if (contact != null) {
            avatarText.setText(contact.getNameLastStr());
            avatarText.setBackgroundResource(contact.getPhoto());
            phoneText.setText(contact.getName());
            addressText.setText(contact.getAddress());
            final int icon;
            final int color;
            // Call types 3 and 5 get icon_weijie with colour ff3950; every other type gets
            // icon_yijie with colour 333.
            if (contact.getCallType() == 3 || contact.getCallType() == 5) {
                icon = R.drawable.icon_weijie;
                color = ContextCompat.getColor(this, R.color.color_font_ff3950);
            } else {
                icon = R.drawable.icon_yijie;
                color = ContextCompat.getColor(this, R.color.color_font_333);
            }
            phoneText.setTextColor(color);
            callLogo.setImageResource(icon);
        }
        // Without a contact the fragment still gets added, with a null target_num.
        final String target = contact != null ? contact.getPhone() : null;
        ReCallFragment fragment = new ReCallFragment();
        Bundle recallBundle = new Bundle();
        recallBundle.putString("target_num", target);
        fragment.setArguments(recallBundle);
        recallFragment = fragment;
        // Each run of initDatas adds a new fragment to recall_container.
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.recall_container, recallFragment);
        transaction.show(recallFragment);
        transaction.commit();
    }

    @Override
    public void onClick(View view) {
        if (MiscUtils3.allowClick(view)) {
            return;
        }
        final int id = view.getId();
        if (id == R.id.top_left_close) {
            finish();
        } else if (id == R.id.recall_layout) {
            // A tap does nothing if no contact arrived in the intent.
            if (contact != null) {
                callPhone(contact.getPhone());
            }
        }
    }

    /**
     * Needs user to be set, which only a logged-in callPhone does; otherwise getId throws. It
     * stops quietly if the presenter's view is detached, and the result goes to UserInfoCallback
     * with the phone.
     */
    public final void queryMemberInfo(String phone) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", user.getId());
        map.put("member_id", user.getId());
        map.put("target", "a_lyds");
        map.put("current_version", AppVersionHolder.appVersion);
        RcPresenter presenter = (RcPresenter) getPresenter();
        if (presenter.getView() == null) {
            return;
        }
        BaseModel model = presenter.model;
        Context context = presenter.context;
        LifecycleTransformer bindLifecycle = ((RecallView) presenter.getView()).bindLifecycle();
        UserInfoCallback observer = new UserInfoCallback(presenter, phone);
        model.subscribeNoDialog(context, RetrofitProvider.getServiceA().getMemberInfo(map), observer, bindLifecycle);
    }

    public final void callPhone(String phone) {
        // Saved before the login check so the number survives a login round trip.
        pendingNumber = phone;
        AppConfig settingConfig = AppConfigHolder.defaultConfig;
        if (!AppConfig.isUserLoggedIn()) {
            if (loginDialog == null) {
                final Reference activity = new WeakReference(this);
                AskDialog dialog = new AskDialog();
                dialog.title = getString(R.string.dialog_title_toast);
                dialog.message = getString(R.string.dialog_content_call_record);
                dialog.sureText = getString(R.string.dialog_login);
                dialog.initDialog((Activity) activity.get());
                loginDialog = dialog;
            }
            loginDialog.show();
            loginDialog.listener = new MultiTypeHandler(this, 2);
        } else {
            user = settingConfig.getUser();
            if (user == null) {
                // No user object means no call and no feedback.
                return;
            }
            userId = user.getId();
            localNumber = AppConfig.getSettingPhone(userId);
            // Lookup order: saved setting, then the SIM line number normalised, then the account
            // mobile. Any exception from the telephony call gives "". The result is saved even if
            // empty, and an empty value causes a fresh lookup next time.
            if (AudioUtil.isNullOrEmpty(localNumber)) {
                try {
                    localNumber = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
                    localNumber = normalizePhone(localNumber);
                } catch (Exception e) {
                    localNumber = "";
                }
                if (TextUtil.isEmpty(localNumber)) {
                    localNumber = user.getMobile();
                }
                AppConfig.saveSettingPhone(userId, localNumber);
            }
            if (AudioUtil.isNullOrEmpty(localNumber)) {
                // With still no own number, the setup dialog is built once and reused, and its
                // listener is replaced on each show.
                if (callDialog == null) {
                    final Reference activity = new WeakReference(this);
                    AskDialog dialog = new AskDialog();
                    dialog.title = getString(R.string.dialog_title_call);
                    dialog.message = getString(R.string.dialog_call_need_setting);
                    dialog.sureText = getString(R.string.dialog_btn_setting);
                    dialog.initDialog((Activity) activity.get());
                    callDialog = dialog;
                }
                callDialog.listener = new MultiRoleCallback(this, 8);
                callDialog.show();
            } else {
                // phone must not be null here. Calling one's own number shows a toast and sends
                // nothing.
                if (phone.equals(localNumber)) {
                    ToastUtil.s(getString(R.string.toast_call_fail_loacl_same));
                    return;
                }
                String timeStampStr = CommonUtils2.appendTimestamp("", new StringBuilder());
                LogUtil.e("时间1==".concat(timeStampStr));
                // Milliseconds to seconds
                timeStampStr = timeStampStr.substring(0, timeStampStr.length() - 3);
                final String userId = settingConfig.getUserId();
                String savedPhone = AppConfig.getSettingPhone(userId);
                // Re-reads the saved phone for the current user id and falls back to the account
                // mobile.
                if (AudioUtil.isNullOrEmpty(savedPhone)) {
                    savedPhone = settingConfig.getUser().getMobile();
                }
                HashMap map = MiscUtils.newStringMap("member_id", userId, "mobileNo", savedPhone);
                map.put("target", "a_lyds");
                map.put("current_version", AppVersionHolder.appVersion);
                // The signature covers the plain mobileNo with member_id, target and version.
                // mobileNo is replaced by its Base64 form, and sign and timestamp are added, only
                // afterwards; moving those puts before this line would change what is signed.
                String sig = MD5Utils.createRequestSig(map, timeStampStr);
                map.put("mobileNo", Base64Util.encodeStr(savedPhone));
                map.put("sign", sig);
                map.put("timestamp", timeStampStr);
                RcPresenter presenter = (RcPresenter) getPresenter();
                // The request is sent only while the view is attached; the result goes to
                // ActionHandler with code 14 and the dialled number.
                if (presenter.getView() != null) {
                    BaseModel model = presenter.model;
                    Context context = presenter.context;
                    LifecycleTransformer bindLifecycle = ((RecallView) presenter.getView()).bindLifecycle();
                    ActionHandler handler = new ActionHandler(14, presenter, phone);
                    model.subscribeNoDialog(context, RetrofitProvider.getServiceA().requestCall(map)
                            , handler, bindLifecycle);
                }
                // showLoadingDialog is overridden below with an empty body, so this call shows
                // nothing.
                showLoadingDialog(getString(R.string.dialog_title_info_load));
            }
        }
    }

    // Strips the +86 / 86 country prefix, spaces and dashes.
    public static String normalizePhone(String phone) {
        // Both prefix checks run in turn. For example, "+86 123-4567" loses "+86", skips the
        // second check because it now starts with a space, and ends as "1234567". Null or empty
        // input returns "".
        if (!AudioUtil.isNullOrEmpty(phone)) {
            if (phone.startsWith("+86")) {
                phone = phone.substring(3);
            }
            if (phone.startsWith("86")) {
                phone = phone.substring(2);
            }
            return phone.replace(" ", "").replace("-", "");
        } else {
            return "";
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        final int eventType = event.getEventType();
        // 2 closes the wait dialog. 36 shows the global coin balance and 35 re-reads the saved
        // phone, both only when callStateView exists. 13 retries pendingNumber if it is not empty.
        // Other types are ignored.
        switch (eventType) {
            case 2:
                LogUtil.e("接收到打来电话");
                if (waitDialog != null) {
                    waitDialog.dismiss();
                }
                break;
            case 36:
                if (callStateView != null) {
                    callStateView.updateBalance("" + AppConfigHolder.defaultConfig.coinBalance);
                }
                break;
            case 35:
                if (callStateView != null) {
                    localNumber = AppConfig.getSettingPhone(userId);
                    callStateView.updatePhone(localNumber);
                }
                break;
            case 13:
                if (!AudioUtil.isNullOrEmpty(pendingNumber)) {
                    callPhone(pendingNumber);
                }
                break;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A wait dialog still open when the user comes back to this screen is closed.
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }

    @Override
    public final void onDestroy() {
        // Matches the registration in initDatas.
        unregisterEventBus(this);
        super.onDestroy();
    }


    @Override
    public final void showLoadingDialog(String title) {

    }

}
