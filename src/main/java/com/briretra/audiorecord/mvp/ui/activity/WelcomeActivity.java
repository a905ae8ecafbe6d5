package com.briretra.audiorecord.mvp.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseView;
import com.briretra.audiorecord.base.activity.MvpBaseActivity;
import com.briretra.audiorecord.mvp.presenter.WelcomePresenter;
import com.briretra.audiorecord.utils.DisplayUtil;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.widget.CsjCountdownView;
import com.qq.e.ads.splash.SplashAD;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

import unnamed.AppAdManagerHolder;
import unnamed.AppConfigHolder;
import unnamed.AppVersionHolder;
import unnamed.MessageDispatcher;
import unnamed.MiscUtils;
import unnamed.NetworkUtils;
import unnamed.SplashScreenListener;
import unnamed.SwitchTaskRunnable;
import unnamed.TaskRunnable4;
import unnamed.WelcomeClickListener;
import unnamed.AudioView2;
import unnamed.WelcomeView;

/**
 * 启动页
 * Asks the server for the app config; when its ads_control.launch is "1" the splash ads are tried
 * in the server's order (ActionDispatcher2 calls loadSplashAd), else the main screen opens. A config
 * that does not come within SORT_TIMEOUT also opens the main screen (handler message 0, startMain).
 */
public final class WelcomeActivity extends MvpBaseActivity implements WelcomeView, AudioView2, SplashScreenListener, CancelAdapt {
    public static final int DEFAULT_STATE = 0;
    public static final int TYPE_CSJ = 1;
    public static final long SORT_TIMEOUT = 3000L;
    public static final long AD_TIMEOUT = 2500L;

    public FrameLayout adContainer;
    public TextView referralsText;
    /** The splash ad sources in the server's order; the head is the one being tried. */
    public List<String> adSequence = new ArrayList<>();
    public SplashAD splashAd;
    public int adType = DEFAULT_STATE;
    public boolean sortLoaded;
    public boolean jumped;
    /** Two-step leave: an ad closed while its landing page is open leaves on the next resume. */
    public boolean canJump;
    public long startTime;
    public final Handler handler = new Handler(Looper.getMainLooper(), new MessageDispatcher(this, 99));

    @Override
    public BasePresenter createPresenter() {
        return new WelcomePresenter(this);
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initDatas() {
        adContainer = findViewById(R.id.welcome_ad_container);
        referralsText = findViewById(R.id.welcome_referrals);
        NetworkUtils.sendEventWithType(this, "2022_welcome", "统计用户进入录音大师开屏广告页面+1");
        enterApp();
    }

    /**
     * Privacy is agreed: the config (and the signed-in user's info) is asked for, and the main
     * screen opens anyway if it does not come in time.
     */
    public void enterApp() {
        startTime = System.currentTimeMillis();
        String userId = AppConfigHolder.defaultConfig.getUserId();
        if (!userId.equals("-1")) {
            HashMap<String, String> userParam = MiscUtils.newStringMap("user_id", userId, "member_id", userId);
            userParam.put("target", "a_lyds");
            userParam.put("current_version", AppVersionHolder.appVersion);
            ((WelcomePresenter) getPresenter()).queryUserInfo(userParam);
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("target", "a_lyds");
        map.put("current_version", AppVersionHolder.appVersion);
        map.put("channel", AppConfig.getChannel(this));
        ((WelcomePresenter) getPresenter()).getAppInfo(map);
        handler.sendEmptyMessageDelayed(0, SORT_TIMEOUT);
    }

    /** The config came: the timeout no longer applies. */
    public void onAdSortLoaded() {
        sortLoaded = true;
        handler.removeMessages(0);
    }

    /**
     * Tries the head of adSequence. Past AD_TIMEOUT, or with no source left, the main screen
     * opens; a source this screen cannot show is dropped and the next one tried.
     */
    public void loadSplashAd() {
        if (adSequence == null || adSequence.isEmpty()) {
            adContainer.post(new SwitchTaskRunnable(this, 99));
            return;
        }
        if (System.currentTimeMillis() - startTime >= AD_TIMEOUT + SORT_TIMEOUT) {
            NetworkUtils.sendEventWithType(this, "2022_welcome", "统计用户进入录音大师开屏广告页面，加载广告超时直接跳转主界面+1");
            jumpToMain();
            return;
        }
        AppAdManagerHolder.instance.fallbackAd = this;
        switch (adSequence.get(0)) {
            case "GDT":
                NetworkUtils.sendEventWithType(this, "2022_welcome", "统计用户进入录音大师开屏广告页面，开始请求“广点通广告”+1");
                adType = DEFAULT_STATE;
                splashAd = AppAdManagerHolder.instance.loadSplashAd(this);
                break;
            case "CSJ":
                NetworkUtils.sendEventWithType(this, "2022_welcome", "统计用户进入录音大师开屏广告页面，开始请求“穿山甲广告”+1");
                adType = TYPE_CSJ;
                AppAdManagerHolder.instance.showAd(this, adContainer);
                break;
            default:
                adSequence = new ArrayList<>(adSequence.subList(1, adSequence.size()));
                loadSplashAd();
                break;
        }
    }

    /** Handler message 0: the config did not come in time. */
    public void startMain() {
        if (!sortLoaded) {
            NetworkUtils.sendEventWithType(this, "2022_welcome", "统计用户进入录音大师开屏广告页面，获取广告排序超时，并跳转到主界面+1");
            jumpToMain();
        }
    }

    public void jumpToMainOnSortFailed() {
        NetworkUtils.sendEventWithType(this, "2022_welcome", "统计用户进入录音大师开屏广告页面，获取广告排序接口失败，并跳转到主界面+1");
        jumpToMain();
    }

    /** Opens the main screen once and closes this one. */
    public void jumpToMain() {
        if (jumped) return;
        jumped = true;
        handler.removeCallbacksAndMessages(null);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /** Skip or end of an ad: leaves now, or on the next resume while an ad page is open. */
    public void goNext() {
        if (canJump) {
            jumpToMain();
        } else {
            canJump = true;
        }
    }

    @Override
    public void onSplashSkipped() {
        if (adSequence != null && adSequence.size() > 0) {
            adSequence = new ArrayList<>(adSequence.subList(1, adSequence.size()));
        }
        if (adSequence == null || adSequence.isEmpty()) {
            jumpToMain();
        } else {
            loadSplashAd();
        }
    }

    @Override
    public void onAdLoaded() {
        if (adType == DEFAULT_STATE && splashAd != null) {
            splashAd.showAd(adContainer);
        }
    }

    /**
     * The SDK's skip button is replaced by a countdown 20 dp from the top-right corner; a click goes
     * on, as does the ad's own dismissal.
     */
    @Override
    public void onSplashAdLoaded(CSJSplashAd csjSplashAd) {
        adType = TYPE_CSJ;
        csjSplashAd.hideSkipButton();
        CsjCountdownView countdownView = new CsjCountdownView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP | Gravity.END;
        params.topMargin = DisplayUtil.dip2px(this, 20);
        params.rightMargin = DisplayUtil.dip2px(this, 20);
        countdownView.setLayoutParams(params);
        countdownView.setOnClickListener(new WelcomeClickListener(this));
        adContainer.post(new TaskRunnable4(22, this, countdownView));
    }

    @Override
    public void onAdShown() {
        referralsText.setVisibility(AppConfig.isAdRecommendEnabled() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onADClicked() {
    }

    @Override
    public void onADDismissed() {
        goNext();
    }

    @Override
    public void onADExposure() {
    }

    @Override
    public void onADTick(long millis) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key cannot leave the splash; the ad or the timeout does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        canJump = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (canJump) {
            goNext();
        }
        canJump = true;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showString(msg);
    }

    @Override
    public void showLoadingDialog(String msg) {
    }

    @Override
    public void hideLoadingDialog() {
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }
}
