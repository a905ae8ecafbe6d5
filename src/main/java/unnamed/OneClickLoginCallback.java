/*
 * Handles the outcomes of the FlyVerify one-tap login page for a LoginActivity. Choosing another
 * method closes the page and sets up the manual input fields, and cancelling closes both the page
 * and the activity. A failure closes the page and records when it happened. A token result is sent
 * as a one-click login request through the activity's LoginPresenter.
 */
package unnamed;

import com.trello.rxlifecycle3.LifecycleTransformer;

import android.content.Context;

import cn.peldevo.verify.FlyVerify;
import cn.peldevo.verify.VerifyCallback;
import cn.peldevo.verify.common.exception.VerifyException;
import cn.peldevo.verify.datatype.VerifyResult;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BaseModel;
import com.briretra.audiorecord.mvp.presenter.LoginPresenter;
import com.briretra.audiorecord.mvp.ui.activity.LoginActivity;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.ToastUtil;

import java.util.HashMap;

public final class OneClickLoginCallback extends VerifyCallback {

    public final LoginActivity activity;

    public OneClickLoginCallback(LoginActivity h) {
        activity = h;
    }

    /**
     * 用户选择其他方式登录
     */
    @Override
    public final void onOtherLogin() {
        LogUtil.e("一键登录.onOtherLogin");
        FlyVerify.finishOAuthPage();
        int noFlag = LoginActivity.NO_FLAG;
        activity.setupInputWatchers();
    }

    /**
     * 用户取消授权
     */
    @Override
    public final void onUserCanceled() {
        LogUtil.e("一键登录.onUserCanceled");
        FlyVerify.finishOAuthPage();
        activity.finish();
    }

    /**
     * 获取token回调
     */
    @Override
    public final void onComplete(Object o) {
        VerifyResult data = (VerifyResult) o;
        LogUtil.e("一键登录.获取成功");
        LoginActivity loginActivity = activity;
        // A null result counts as a failure and only shows a toast; the activity stays open.
        if (data != null) {
            // Token values are masked, and only the operator is logged in plain form.
            LogUtil.e("一键登录.信息：token=***,optoken=***,opperator=" + data.getOperator());
            int noFlag = LoginActivity.NO_FLAG;
            loginActivity.showCustomDialog(loginActivity.getString(R.string.dialog_title_login));
            // Cleared first so that keys from an earlier attempt are not sent with this request.
            loginActivity.loginParams.clear();
            loginActivity.loginParams.put("token", data.getToken());
            loginActivity.loginParams.put("opToken", data.getOpToken());
            loginActivity.loginParams.put("operator", data.getOperator());
            loginActivity.loginParams.put("md5", "YOUR_APP_SIGNATURE_MD5");
            loginActivity.loginParams.put("target", "a_lyds");
            loginActivity.loginParams.put("current_version", AppVersionHolder.appVersion);
            LoginPresenter loginPresenter = (LoginPresenter) loginActivity.getPresenter();
            HashMap map = loginActivity.loginParams;
            // With no view attached there is no lifecycle to bind to, so no request is made.
            if (loginPresenter.getView() == null) {
                return;
            }
            BaseModel baseModel = loginPresenter.model;
            Context context = loginPresenter.context;
            LifecycleTransformer bindLifecycle = ((LoginView) loginPresenter.getView()).bindLifecycle();
            // The request goes through subscribeNoDialog and is bound to the view's lifecycle. The
            // reply goes to CallbackHandler with code 22.
            CallbackHandler callbackHandler = new CallbackHandler(loginPresenter, 22);
            baseModel.getClass();
            baseModel.subscribeNoDialog(context, RetrofitProvider.getServiceA().oneClickLogin(map), callbackHandler, bindLifecycle);
            return;
        }
        ToastUtil.showString(loginActivity.getString(R.string.toast_one_login_fail_other));
    }

    /**
     * 获取token失败回调
     */
    @Override
    public final void onFailure(VerifyException ve) {
        LogUtil.e("一键登录.获取失败");
        // The failure time is stored in the shared config. The page is closed, but the activity is
        // not finished.
        AppConfigHolder.defaultConfig.oneClickFailTime = System.currentTimeMillis();
        FlyVerify.finishOAuthPage();
    }

}
