package unnamed;

import com.briretra.audiorecord.mvp.ui.activity.LoginActivity;
import com.briretra.audiorecord.mvp.ui.fragment.MineFragment;

import cn.peldevo.verify.OperationCallback;
import cn.peldevo.verify.common.exception.VerifyException;

/**
 * Result of the one-tap login pre-check started from the "mine" page. Either way the login
 * screen opens (one-tap when the check passed, SMS otherwise); a passed check is remembered for
 * five minutes so the next login skips it.
 */
public final class PreVerifyCallback extends OperationCallback {
    public final MineFragment fragment;

    public PreVerifyCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(Object result) {
        AppConfigHolder.defaultConfig.syncTime = System.currentTimeMillis();
        AppConfigHolder.defaultConfig.isStartShakeEnabled = true;   // LoginActivity opens one-tap on it
        fragment.gotoActivity(LoginActivity.class);
    }

    @Override
    public final void onFailure(VerifyException error) {
        fragment.gotoActivity(LoginActivity.class);
    }
}
