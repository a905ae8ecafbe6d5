/*
 * Runs the login screen, which offers phone-and-SMS-code login, QQ and WeChat login through
 * ShareSDK, and a one-click path through FlyVerify. initDatas binds the views and registers for
 * EventBus. It then calls setupInputWatchers, which shows the native form, restores the saved
 * phone number and registers an SMSSDK handler that posts results to uiHandler. When
 * config.isStartShakeEnabled is set, initDatas hides the form and starts FlyVerify instead. Code
 * requests and submissions go either to SMSSDK or to the server, depending on useSmsSdk.
 * Third-party logins run from loginWithPlatform through showUser to onComplete, which fills
 * loginParams for LoginPresenter.login. Several methods read and write flags on the shared
 * AppConfigHolder.defaultConfig.
 */
package com.briretra.audiorecord.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.peldevo.verify.FlyVerify;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.smssdk.SMSSDK;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.base.BaseModel;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseView;
import com.briretra.audiorecord.base.activity.MvpBaseActivity;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.appinfo.DiscoverData;
import com.briretra.audiorecord.mvp.presenter.LoginPresenter;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.SPUtils;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.utils.encryption.Base64Util;
import com.briretra.audiorecord.utils.encryption.MD5Utils;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActionDispatcher5;
import unnamed.AppConfigHolder;
import unnamed.AppVersionHolder;
import unnamed.CallbackDispatcher4;
import unnamed.LoginMessageHandler;
import unnamed.LoginView;
import unnamed.MiscHelpers;
import unnamed.MiscUtils3;
import unnamed.MultiTaskRunnable;
import unnamed.MultiTextWatcher;
import unnamed.OneClickLoginCallback;
import unnamed.PhoneTextWatcher;
import unnamed.RetrofitProvider;
import unnamed.SmsEventHandler;
import org.greenrobot.eventbus.Subscribe;
import unnamed.SwitchTaskRunnable;

/**
 * The activity is its own LoginView for the presenter, its own click listener for every button,
 * and the ShareSDK callback target for QQ and WeChat authorization.
 */
public class LoginActivity extends MvpBaseActivity implements PlatformActionListener, LoginView, View.OnClickListener {
    public static final int NO_FLAG = 0;
    public TextView loginButton;
    public EditText phoneEdit;
    public TextView getCodeButton;
    public EditText codeEdit;
    public ImageView dealCheckView;
    public TextView dealText;
    public LinearLayout qqLayout;
    public LinearLayout wechatLayout;
    public ImageView weiboView;
    public ImageView backView;
    public TextView serviceAgreementText;
    public TextView privacyPolicyText;
    public ImageView clearPhoneView;
    public LinearLayout normalLayout;
    public LinearLayout mobFailLayout;
    public TextView mobFailChangeAccountText;
    public RelativeLayout rootLayout;
    public TextView jackTipsText;
    // 国家区号 / 是否勾选协议 / 手机号 / 登录类型 / 是否有效手机号
    public final String countryCode = "86";
    public boolean dealAccepted = false;

    public String phoneNumber = "";
    /**
     * Holds "mobile" for code login, or the ShareSDK platform name passed to loginWithPlatform.
     */
    public String loginType = "mobile";
    public boolean phoneValid = false;
    public boolean codeValid = false;
    /**
     * Set true when initDatas starts the one-click path and reset to false by setupInputWatchers;
     * while true, loginWithPlatform checks config.isStopAddEnabled for consent instead of
     * dealAccepted.
     */
    public boolean loggingIn = false;
    /**
     * Chooses SMSSDK (true) or the server endpoints (false) for both requesting and submitting
     * codes; setupInputWatchers overwrites it from the server's send_way.
     */
    public boolean useSmsSdk = true;


    /**
     * Receives SMSSDK results through SmsEventHandler and runs the delayed runnables; onDestroy
     * clears everything queued on it.
     */
    public final Handler uiHandler = new Handler(new LoginMessageHandler(this));

    /**
     * Kept so the previous handler can be unregistered before a new one is registered, and again
     * in onDestroy.
     */
    public SmsEventHandler smsEventHandler;

    /**
     * The attached watchers are remembered so that a repeat call to setupInputWatchers removes
     * them instead of stacking a second pair on each field.
     */
    private PhoneTextWatcher addedPhoneWatcher;
    private MultiTextWatcher addedCodeWatcher;

    /**
     * Reused for both the phone login and the platform login, and cleared before each fill;
     * initDatas creates it, so it must run before loginWithServer or onComplete.
     */
    public HashMap loginParams;
    public boolean resumed = true;
    /**
     * Set true before finishing, opening an agreement page or starting a platform or one-click
     * login.
     */
    public boolean leaving = false;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }


    /**
     * Restores the normal phone-and-code form; called from initDatas and again when the user
     * leaves the failed one-click page.
     */
    public final void setupInputWatchers() {

        try {
            AppConfig config = AppConfigHolder.defaultConfig;
            config.isStopAddEnabled = false;
            DiscoverData pendingContent = config.discoverData;
            if (pendingContent != null) {
                // A send_way of 2 selects SMSSDK; any other value, such as 1, selects the server
                // endpoints. With no discover data the previous value stays, and it starts as
                // true.
                useSmsSdk = (pendingContent.getSend_way() == 2);
            }
            loggingIn = false;
            rootLayout.setVisibility(View.VISIBLE);
            normalLayout.setVisibility(View.VISIBLE);
            // Runs before the new watchers are attached, so on the first call no watcher sees the
            // restored text.
            restoreSavedPhone();
            if (addedPhoneWatcher != null) {
                phoneEdit.removeTextChangedListener(addedPhoneWatcher);
            }
            if (addedCodeWatcher != null) {
                codeEdit.removeTextChangedListener(addedCodeWatcher);
            }
            PhoneTextWatcher phoneWatcher = new PhoneTextWatcher(this);
            phoneEdit.addTextChangedListener(phoneWatcher);
            addedPhoneWatcher = phoneWatcher;
            MultiTextWatcher codeWatcher = new MultiTextWatcher(this, 3);
            codeEdit.addTextChangedListener(codeWatcher);
            addedCodeWatcher = codeWatcher;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Refills the phone field from SPUtils key "login_phone" and re-registers the SMSSDK event
     * handler.
     */
    public final void restoreSavedPhone() {
        AppConfig config = AppConfigHolder.defaultConfig;
        String savedPhone = (String) SPUtils.get("login_phone", "");
        LogUtil.e("获取手机号码：" + savedPhone);
        int length = savedPhone.length();
        clearPhoneView.setVisibility(length > 0 ? View.VISIBLE : View.GONE);
        phoneEdit.setText(savedPhone);
        // A saved number of 11 or more characters is taken as valid without a format check: the
        // get-code button is tinted and the cursor moves to the end.
        if (length >= 11) {
            phoneValid = true;
            getCodeButton.setTextColor(ContextCompat.getColor(this, R.color.color_bg_3ADBBA));
            phoneEdit.setSelection(length);
        }

        // Unregistering first keeps SMSSDK from delivering each event to two handlers after a
        // repeat call.
        if (smsEventHandler != null) {
            SMSSDK.unregisterEventHandler(smsEventHandler);
        }
        SmsEventHandler handler = new SmsEventHandler();
        handler.handler = uiHandler;
        handler.sending = true;
        smsEventHandler = handler;
        SMSSDK.registerEventHandler(handler);

    }

    /**
     * Starts QQ or WeChat authorization once consent is confirmed; the result returns
     * asynchronously through onComplete, onError or onCancel.
     */
    public final void loginWithPlatform(String platformName) {
        leaving = true;
        // In one-click mode consent is read from the shared config flag; otherwise it comes from
        // this screen's checkbox. Either way a missing consent stops the login before any dialog
        // appears.
        if (loggingIn) {
            AppConfig config = AppConfigHolder.defaultConfig;
            if (!config.isStopAddEnabled) {
                ToastUtil.showString(getString(R.string.login_need_deal));
                return;
            }
        } else if (!dealAccepted) {
            ToastUtil.showString(getString(R.string.login_need_deal));
            return;
        }
        loginType = platformName;
        // In one-click mode only a toast is shown, with no loading dialog; otherwise the dialog
        // opens and the ShareSDK callbacks dismiss it.
        if (loggingIn) {
            ToastUtil.showString(getString(R.string.toast_is_logining));
        } else {
            showLoadDialog();
        }
        Platform platform = ShareSDK.getPlatform(platformName);
        // Dropping an existing authorization forces a fresh authorization, so onComplete gets
        // current user data.
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
        }
        platform.setPlatformActionListener(this);
        // true不使用SSO授权，false使用SSO授权
        platform.SSOSetting(false);
        //获取用户资料
        platform.showUser(null);

    }

    /**
     * Logs in with only the phone number, Base64-encoded as "key"; "isOpenId" "0" marks it as a
     * phone login, against "1" in onComplete. phoneNumber must already be set.
     */
    public final void loginWithServer() {
        loginParams.clear();
        loginParams.put("isOpenId", "0");
        loginParams.put("key", Base64Util.encodeStr(phoneNumber));
        loginParams.put("target", "a_lyds");
        loginParams.put("current_version", AppVersionHolder.appVersion);
        ((LoginPresenter) getPresenter()).login(loginParams);
    }


    @Override
    public final BasePresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public final BaseView createView() {
        return this;
    }


    @Override
    public final void finish() {
        // Marks the screen as leaving before every finish, including back and EventBus type 73.
        leaving = true;
        super.finish();
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.activity_login;
    }

    /**
     * Binds every view and routes each click to onClick, then sets up the form and, when enabled,
     * the one-click path.
     */
    @Override
    public final void initDatas() {

        loginButton = findViewById(R.id.login_btn);
        phoneEdit = findViewById(R.id.login_phone_edit);
        getCodeButton = findViewById(R.id.login_getcode);
        codeEdit = findViewById(R.id.login_code_edit);
        dealCheckView = findViewById(R.id.login_deal_view);
        dealText = findViewById(R.id.login_deal_text);
        qqLayout = findViewById(R.id.login_other_qq);
        wechatLayout = findViewById(R.id.login_other_wx);
        weiboView = findViewById(R.id.login_other_wb);
        backView = findViewById(R.id.login_back);
        serviceAgreementText = findViewById(R.id.login_deal_fuwu);
        privacyPolicyText = findViewById(R.id.login_deal_yinsi);
        clearPhoneView = findViewById(R.id.login_clear);
        normalLayout = findViewById(R.id.login_nor_layout);
        TextView titleText = findViewById(R.id.login_title);
        mobFailLayout = findViewById(R.id.mob_fail_layout);
        mobFailChangeAccountText = findViewById(R.id.mob_fail_changeacc);
        rootLayout = findViewById(R.id.login_root_layout);
        jackTipsText = findViewById(R.id.jack_tips);

        backView.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        dealCheckView.setOnClickListener(this);
        dealText.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        weiboView.setOnClickListener(this);
        serviceAgreementText.setOnClickListener(this);
        privacyPolicyText.setOnClickListener(this);
        clearPhoneView.setOnClickListener(this);
        mobFailChangeAccountText.setOnClickListener(this);

        // Paired with unregisterEventBus in onDestroy.
        registerEventBus(this);
        // Created only once, so the map survives repeat calls.
        if (loginParams == null) {
            loginParams = new HashMap();
        }
        setupInputWatchers();
        AppConfig config = AppConfigHolder.defaultConfig;
        // The one-click path hides the native form and hands the screen to FlyVerify, which
        // reports back through OneClickLoginCallback.
        if (config.isStartShakeEnabled) {
            config.isStopAddEnabled = false;
            leaving = true;
            loggingIn = true;
            // 隐藏原生登录界面
            if (rootLayout != null) {
                rootLayout.setVisibility(View.GONE);
            }
            // FlyVerify loads its page adapter from this class name, so renaming or moving that
            // adapter class breaks the lookup.
            FlyVerify.setAdapterFullName("com.briretra.audiorecord.mvp.ui.adapter.MyLoginAdapter");
            FlyVerify.verify(new OneClickLoginCallback(this));
            // 延迟执行的时间
            int timeout = (config.mobLayoutParams != null) ? 500 : 2000;
            uiHandler.postDelayed(new MultiTaskRunnable(this, 0x10), timeout);
        }
    }

    /**
     * ShareSDK reports that the user backed out of authorization; the dialog opened by
     * loginWithPlatform is closed.
     */
    @Override
    public final void onCancel(Platform platform, int i) {
        dismissDialog();
        LogUtil.e("onCancel返回类型：" + platform.getName() + "\ni====" + i);
        //取消状态登录
        ToastUtil.showString(getString(R.string.toast_cancel_login));
    }

    @Override
    public void onClick(View v) {

        // When allowClick returns true the click is dropped and no branch runs.
        if (MiscUtils3.allowClick(v)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.login_back) {
            // 返回键处理
            finish();
        } else if (id == R.id.login_btn) {
            /* 登录按钮 - 首先验证手机号格式和验证码是否为空
             * 然后验证是否勾选隐私政策*/
            // 调用登录接口，用手机号和验证码登录
            phoneNumber = phoneEdit.getText().toString().trim();
            // This exact number skips the format and code checks; it still needs consent and goes
            // straight to loginWithServer.
            if (phoneNumber.equals("19900000000")) {
                if (!dealAccepted) {
                    ToastUtil.showString(getString(R.string.login_need_deal));
                    return;
                }
                loginWithServer();
                return;
            }
            phoneNumber = phoneEdit.getText().toString().trim();
            // Checks run in a fixed order: empty number, number format, empty code, then consent.
            // The first failure shows its toast and returns before any dialog opens.
            if (TextUtil.isEmpty(phoneNumber)) {
                ToastUtil.showString(getString(R.string.login_need_mobile));
                return;
            }
            if (!TextUtil.isMobileNumber(phoneNumber)) {
                ToastUtil.showString(getString(R.string.login_mobile_error));
                return;
            }
            String code = codeEdit.getText().toString().trim();
            if (TextUtil.isEmpty(code)) {
                ToastUtil.showString(getString(R.string.login_need_code));
                return;
            }
            if (!dealAccepted) {
                ToastUtil.showString(getString(R.string.login_need_deal));
                return;
            }
            loginType = "mobile";
            showLoadDialog();

            // SMSSDK reports the verification through smsEventHandler to uiHandler; the server
            // path sends its reply to ActionDispatcher5.
            if (useSmsSdk) {
                SMSSDK.submitVerificationCode(countryCode, phoneNumber, code);
            } else {
                HashMap params = new HashMap();
                params.put("key", MD5Utils.getChuangLanKey(phoneNumber));
                params.put("code", code);
                params.put("type", "getMsgCode");
                params.put("target", "a_lyds");
                params.put("current_version", AppVersionHolder.appVersion);
                LoginPresenter presenter = (LoginPresenter) getPresenter();
                // The request is sent only while the presenter still has its view attached.
                if (presenter.getView() != null) {
                    presenter.model.subscribeNoDialog(presenter.context, RetrofitProvider.getServiceA().loginWithCode(params), new ActionDispatcher5(presenter, 0x1a), ((LoginView) presenter.getView()).bindLifecycle());
                }
            }
        } else if (id == R.id.login_getcode) {
            // 获取验证码：先校验手机号是否为空及格式
            phoneNumber = phoneEdit.getText().toString().trim();
            if (TextUtil.isEmpty(phoneNumber)) {
                ToastUtil.showString(getString(R.string.login_need_mobile));
                return;
            }
            if (!TextUtil.isMobileNumber(phoneNumber)) {
                ToastUtil.showString(getString(R.string.login_mobile_error));
                return;
            }
            showLoadDialog();
            if (useSmsSdk) {
                // Requests a code for the +86 number through SMSSDK; the reply arrives through the
                // registered SmsEventHandler.
                SMSSDK.getVerificationCode("13987740", countryCode, phoneNumber);
            } else {
                HashMap params = new HashMap();
                params.put("key", MD5Utils.getChuangLanKey(phoneNumber));
                params.put("target", "a_lyds");
                params.put("current_version", AppVersionHolder.appVersion);
                LoginPresenter presenter = (LoginPresenter) getPresenter();
                if (presenter.getView() != null) {
                    presenter.model.subscribeNoDialog(presenter.context, RetrofitProvider.getServiceA().requestCode(params), new CallbackDispatcher4(presenter, 0x19), ((LoginView) presenter.getView()).bindLifecycle());
                }
            }
        } else if (id == R.id.login_deal_text
                || id == R.id.login_deal_view) {
            // Flips consent and swaps the icon in one step.
            dealCheckView.setImageResource((dealAccepted = !dealAccepted)
                    ? R.drawable.icon_login_deal_sel
                    : R.drawable.icon_login_deal_nor);
            // Mirroring consent into the shared config lets loginWithPlatform accept it in
            // one-click mode too.
            AppConfigHolder.defaultConfig.isStopAddEnabled = dealAccepted;
        } else if (id == R.id.login_deal_fuwu) {
            // 用户服务协议
            leaving = true;
            // leaving is set before the agreement page opens.
            WebviewActivity.start(this, "http://statement.example/index?id=15");
        } else if (id == R.id.login_deal_yinsi) {
            // 隐私权政策
            leaving = true;
            WebviewActivity.startWithContent(this, "http://statement.example/index?id=5", "录音大师隐私政策");
        } else if (id == R.id.login_other_qq) {
            loginWithPlatform(QQ.NAME);
        } else if (id == R.id.login_other_wx) {
            loginWithPlatform(Wechat.NAME);
        } else if (id == R.id.login_other_wb) {
            // 微博登录：不处理
        } else if (id == R.id.login_clear) {
            // Clears both the field and the stored number, so the next restoreSavedPhone finds an
            // empty string.
            phoneEdit.setText("");
            AppConfig config = AppConfigHolder.defaultConfig;
            SPUtils.put("login_phone", "");
        } else if (id == R.id.mob_fail_changeacc) {
            // 手机更换账号功能
            FlyVerify.finishOAuthPage();
            setupInputWatchers();
            AppConfigHolder.defaultConfig.isStartShakeEnabled = false;
        }

    }

    /**
     * Only ACTION_USER_INFOR, the result of showUser, is handled; it sends the platform's user id,
     * name and icon to the server as an open-id login.
     */
    @Override
    public final void onComplete(Platform platform, int i, HashMap map) {
        LogUtil.e("onComplete===" + platform.toString());
        if (i == Platform.ACTION_USER_INFOR) {
            PlatformDb platDB = platform.getDb(); //获取平台数据DB
            //通过DB获取各种数据
            loginParams.clear();
            loginParams.put("isOpenId", "1");
            loginParams.put("key", platDB.getUserId());
            loginParams.put("nickname", platDB.getUserName());
            loginParams.put("avatar", platDB.getUserIcon());
            String gender = platDB.getUserGender();
            // Only "f" maps to "0"; any other gender, including null, maps to "1".
            if (gender != null && gender.equals("f")) {
                loginParams.put("sex", "0");
            } else {
                loginParams.put("sex", "1");
            }
            loginParams.put("current_version", AppVersionHolder.appVersion);
            loginParams.put("target", "a_lyds");
            LoginPresenter presenter = (LoginPresenter) getPresenter();
            presenter.login(loginParams);
        }
    }

    /**
     * For WeChat, a failure while authorizing is reported as the app not being installed; every
     * other failure shows the platform name followed by the generic error text.
     */
    @Override
    public final void onError(Platform platform, int i, Throwable throwable) {
        dismissDialog();
        MiscHelpers.logBuilder(i, new StringBuilder("onError返回类型：").append(platform.getName())
                .append("\n返回错误：").append(throwable.getMessage()).append("\ni===="));
        if (i == Platform.ACTION_AUTHORIZING && platform.getName().equals(Wechat.NAME)) {
            ToastUtil.showString(getString(R.string.toast_login_fail_noinstall));
        } else {
            ToastUtil.showString(platform.getName() + getString(R.string.toast_login_error));
        }
    }

    @Override
    public final void showToast(String message) {
    }

    /**
     * Delivered on the main thread. The QQ and WeChat events go through loginWithPlatform, so the
     * same consent checks apply; other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage eventMsg) {
        switch (eventMsg.getEventType()) {
            case 57:// QQ登录
                loginWithPlatform(QQ.NAME);
                break;
            case 58:// 微信登录
                loginWithPlatform(Wechat.NAME);
                break;
            case 73:// 关闭当前登录界面
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Undoes what initDatas and restoreSavedPhone registered.
     */
    @Override
    public final void onDestroy() {
        unregisterEventBus(this);
        SMSSDK.unregisterEventHandler(smsEventHandler);
        if (uiHandler != null) {
            // Passing null removes every queued message and runnable, including pendingCheckTask
            // and the one-click timeout runnable, so none runs after destruction.
            uiHandler.removeCallbacksAndMessages(null);
        }
        try {
            // Closing the one-click page may throw when none is open; the exception is only
            // printed.
            FlyVerify.finishOAuthPage();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppConfig config = AppConfigHolder.defaultConfig;
        // Reset to true here and set false in onResume, so the flag is false only while this
        // screen exists.
        config.isFirstLaunch = true;
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // pendingCheckTask runs only if the screen has not resumed within 1000 ms, because
        // onResume removes it.
        uiHandler.postDelayed(pendingCheckTask, 1000);
    }

    @Override
    public final void onResume() {
        AppConfigHolder.defaultConfig.isFirstLaunch = false;
        // The tips view is hidden each time the screen comes back.
        jackTipsText.setVisibility(View.GONE);

        super.onResume();
        resumed = true;
        uiHandler.removeCallbacks(pendingCheckTask);
    }

    /**
     * One shared instance, so removeCallbacks in onResume matches the exact runnable that onPause
     * posted.
     */
    public final SwitchTaskRunnable pendingCheckTask = new SwitchTaskRunnable(this, 0);

}
