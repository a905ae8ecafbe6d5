/*
 * Receives the login request's outcome for LoginPresenter and acts on the LoginActivity behind its
 * view; nothing happens once the view is gone. An error, or a response code other than the one
 * checked, shows a toast and finishes the activity when loggingIn is set. The matching code with a
 * user stores the user and marks the login. It saves a phone number for that user id if none is
 * stored, reports the sign-in to analytics, closes the verify page, posts EventMessage 13 and
 * finishes with RESULT_OK.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.content.Intent;
import android.telephony.TelephonyManager;

import cn.peldevo.verify.FlyVerify;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.user.User;
import com.briretra.audiorecord.mvp.presenter.LoginPresenter;
import com.briretra.audiorecord.mvp.ui.activity.LoginActivity;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.SPUtils;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

public final class LoginCallback implements ApiResultCallback {
    public final LoginPresenter presenter;

    public LoginCallback(LoginPresenter loginPresenter) {
        this.presenter = loginPresenter;
    }

    @Override
    public final void onError(ApiException apiException) {
        LoginPresenter loginPresenter = this.presenter;
        if (loginPresenter.getView() != null) {
            ((LoginView) loginPresenter.getView()).hideLoadingDialog();
            LoginView loginView = (LoginView) loginPresenter.getView();
            String failMessage = loginPresenter.context.getString(R.string.toast_net_request_fail);
            // The view must be a LoginActivity, or this cast throws ClassCastException.
            LoginActivity loginActivity = (LoginActivity) loginView;
            ToastUtil.showString(failMessage);
            if (loginActivity.loggingIn) {
                // Only the error path clears the shared config's loginActive flag before
                // finishing; the failed-response branch below leaves it unchanged.
                AppConfigHolder.defaultConfig.loginActive = false;
                loginActivity.finish();
            }
        }
    }

    @Override
    public final void onNext(Object result) {
        String loginPhone = "";
        LoginPresenter loginPresenter = this.presenter;
        if (loginPresenter.getView() != null) {
            ((LoginView) loginPresenter.getView()).hideLoadingDialog();
            LoginView loginView = (LoginView) loginPresenter.getView();
            BaseResponse baseResponse = (BaseResponse) result;
            LoginActivity loginActivity = (LoginActivity) loginView;
            // Only the code "10000" takes the stored-user path; any other code shows the server's
            // message instead.
            if (baseResponse.getCode().equals("10000")) {
                User userInfo = (User) baseResponse.getData();
                // A matching code with null data only shows the error toast and returns, leaving
                // the activity open.
                if (userInfo == null) {
                    ToastUtil.showString(loginActivity.getString(R.string.login_error));
                    return;
                }
                LogUtil.e("userInfo===" + userInfo.toString());
                ToastUtil.showString(loginActivity.getString(R.string.login_suc));
                AppConfigHolder.defaultConfig.saveUser(userInfo);
                AppConfig.setUserLogin(true);
                String oppenId = userInfo.getId();
                // The phone is chosen once per user id. The device line number, normalized by
                // matchPhoneNum, is preferred; the account mobile is used when that is empty or
                // reading it threw.
                if (AudioUtil.isNullOrEmpty(AppConfig.getSettingPhone(oppenId))) {
                    try {
                        TelephonyManager telephonyManager = (TelephonyManager) loginActivity.getSystemService("phone");
                        String tel = telephonyManager.getLine1Number();
                        LogUtil.e("本机号码.处理前：" + tel);
                        tel = TextUtil.matchPhoneNum(tel);
                        LogUtil.e("本机号码.处理后：" + tel);
                        loginPhone = tel;
                    } catch (Exception ignored) {
                    }
                    // loginPhone starts as "", so a swallowed exception, such as a missing
                    // permission, leaves it empty and the account mobile is used.
                    if (TextUtil.isEmpty(loginPhone)) {
                        loginPhone = userInfo.getMobile();
                    }
                    AppConfig.saveSettingPhone(oppenId, loginPhone);
                }
                // Mobile logins sign in analytics with the default provider and remember the
                // mobile under login_phone; other types pass loginType as the provider.
                if (loginActivity.loginType.equals("mobile")) {
                    MobclickAgent.onProfileSignIn(userInfo.getId());
                    SPUtils.put("login_phone", userInfo.getMobile());
                } else {
                    MobclickAgent.onProfileSignIn(loginActivity.loginType, userInfo.getId());
                }
                FlyVerify.finishOAuthPage();
                EventBus.getDefault().post(new EventMessage(13));
                // RESULT_OK tells the caller that the login
                // succeeded.
                loginActivity.setResult(Activity.RESULT_OK, new Intent());
                loginActivity.finish();
            } else {
                ToastUtil.showString(baseResponse.getMsg());
                if (loginActivity.loggingIn) {
                    loginActivity.finish();
                }
            }
        }
    }
}
