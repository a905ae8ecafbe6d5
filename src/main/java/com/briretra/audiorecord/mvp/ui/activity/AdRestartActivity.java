/*
 * Runs the restart splash ad screen. initDatas stamps the start time and reads the ad config; when
 * launch is "1" it queues the ad source keys and calls showNextAd, which starts the source at the
 * head of the queue. Skip callbacks drop the head and try the next source until the queue is empty
 * or 2500 ms have passed. Normal endings go through finishOrArm, a two-call gate whose flag
 * onPause and onResume also set. adType records the current source and selects what onAdShown,
 * onAdLoaded and onPause do.
 */
package com.briretra.audiorecord.mvp.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.base.activity.ViewBindingBaseActivity;
import com.briretra.audiorecord.bean.appinfo.DiscoverData;
import com.briretra.audiorecord.databinding.ActivityAdRestartBinding;
import com.briretra.audiorecord.utils.DisplayUtil;
import com.briretra.audiorecord.widget.CsjCountdownView;
import com.qq.e.ads.splash.SplashAD;

import java.util.ArrayList;

import me.jessyan.autosize.internal.CancelAdapt;

import unnamed.AppAdManagerHolder;
import unnamed.AdRestartTask;
import unnamed.AppConfigHolder;
import unnamed.ArgDispatchRunnable;
import unnamed.CallbackDispatcher4;
import unnamed.CoreUtilsKt;
import unnamed.MessageRouter;
import unnamed.NetworkUtils;
import unnamed.DownloadConfirmTimer;
import unnamed.RestartClickListener;
import unnamed.SplashScreenListener;

/**
 * 重新开屏广告页面
 */

public final class AdRestartActivity extends ViewBindingBaseActivity implements SplashScreenListener, CancelAdapt {
    /**
     * Flag for finishOrArm: when false, the next call only arms it. onResume leaves it true, and
     * onPause resets it to false unless adType is STATE_PAUSED.
     */
    public boolean canFinish;

    public final int TYPE_BAIDU = 1;
    public final int TYPE_BEIZI = 2;
    public final int TYPE_HUAWEI = 3;
    public final int STATE_PAUSED = 4;
    public final static int DEFAULT_STATE = 0;
    public SplashAD splashAd;
    /**
     * Source keys in the order they are tried. The head is the current source and is removed only
     * when it is skipped or unknown.
     */
    public final ArrayList<String> mAdSources = new ArrayList<>();
    /**
     * Budget in milliseconds, counted from startTime. Once it is used up, showNextAd tries no more
     * sources.
     */
    public final int TIMEOUT = 2500;
    public final Handler mTimeoutHander;
    public long startTime;

    public int adType = DEFAULT_STATE;

    public AdRestartActivity() {
        mTimeoutHander = new Handler(new MessageRouter(this, 0));
    }

    /**
     * Drops the source that just ended and tries the next one. With an empty queue it goes to
     * finishOrArm instead.
     */
    @Override
    public void onSplashSkipped() {
        if (mAdSources.size() > 0) {
            mAdSources.remove(0);
            showNextAd();
        } else {
            finishOrArm();
        }
    }

    public void showNextAd() {
        if (mAdSources != null) {
            //2500毫秒没显示广告，跳到首页
            if (System.currentTimeMillis() - startTime >= TIMEOUT) {
                // For example, a start at t=0 and a skip at t=2600 ms give 2600 >= 2500, so the
                // screen ends without trying another source.
                NetworkUtils.sendEventWithType(this,"2022_ad_restart", "统计用户从桌面回到录音大师开屏广告页面，选择加载广告耗时超过" + TIMEOUT + "毫秒直接跳转主界面+1");
                mTimeoutHander.removeCallbacksAndMessages(null);
                finishOrArm();
                return;
            }
            if (mAdSources.size() > 0) {
                // The head is read here, not removed. "CSJ" and "HUAWEI" post AdRestartTask with 1
                // and 2, "GDT" loads through AppAdManagerHolder, and "BEIZI" and "BAIDU" only log
                // and set adType.
                switch (mAdSources.get(0)) {
                    case "CSJ":
                        NetworkUtils.sendEventWithType(this,"2022_welcome", "统计用户从桌面回到录音大师开屏广告页面，开始请求“穿山甲广告”+1");
                        ((ActivityAdRestartBinding) getBinding()).mContainer.post(new AdRestartTask(this, 1));
                        break;
                    case "GDT":
                        NetworkUtils.sendEventWithType(this,"2022_ad_restart", "统计用户从桌面回到录音大师开屏广告页面，开始请求“广点通广告”+1");
                        adType = DEFAULT_STATE;
                        Log.e("WelcomeActivity", "加载腾讯广告。。。");
                        splashAd = AppAdManagerHolder.instance.loadSplashAd(this);
                        break;
                    case "BEIZI":
                        NetworkUtils.sendEventWithType(this,"2022_ad_restart", "统计用户从桌面回到录音大师开屏广告页面，开始请求“倍孜广告”+1");
                        adType = TYPE_BEIZI;
                        break;
                    case "BAIDU":
                        NetworkUtils.sendEventWithType(this,"2022_ad_restart", "统计用户从桌面回到录音大师开屏广告页面，开始请求“百度广告”+1");
                        adType = TYPE_BAIDU;
                        break;
                    case "HUAWEI":
                        NetworkUtils.sendEventWithType(this,"2022_welcome", "统计用户从桌面回到录音大师开屏广告页面，开始请求“华为广告”+1");
                        ((ActivityAdRestartBinding) getBinding()).mContainer.post(new AdRestartTask(this, 2));
                        break;
                    default:
                        // Unknown keys are dropped at once. For example, ["X", "GDT"] drops "X"
                        // and loads "GDT" on the recursive call, which checks the timeout again.
                        mAdSources.remove(0);
                        showNextAd();
                        break;
                }
            } else {
                finishOrArm();
            }
        } else {
            finishOrArm();
        }
    }

    /**
     * The first call arms the gate and the second one finishes. For example, a pause with adType 0
     * sets canFinish to false, a dismissal while hidden only arms it, and the next onResume sees
     * true and finishes.
     */
    public void finishOrArm() {
        if (canFinish) {
            finish();
        } else {
            canFinish = true;
        }
    }

    @Override
    public ViewBinding getViewBinding() {
        return ActivityAdRestartBinding.inflate(
                getLayoutInflater(), null, false);
    }

    @Override
    public void initDatas() {
        AppConfigHolder.defaultConfig.isFirstLaunch = false;
        // Must be set before showNextAd, whose timeout check measures from this time.
        startTime = System.currentTimeMillis();
        NetworkUtils.sendEventWithType(this,"2022_ad_restart", "统计用户从桌面回到录音大师开屏广告页面，进入页面+1");
        ((ActivityAdRestartBinding) getBinding()).mContainer.post(new AdRestartTask(this, 0));
        DiscoverData discoverData = AppConfigHolder.defaultConfig.discoverData;
        // A missing config or ads_control ends the screen directly with finish, bypassing the
        // gate. A launch value other than "1" queues nothing.
        if (discoverData != null && discoverData.getAds_control() != null) {
            if (CoreUtilsKt.equalsNullSafe(discoverData.getAds_control().getLaunch(), "1")) {
                mAdSources.addAll(discoverData.getStart_ad_sort());
                showNextAd();
                // The activity is registered as fallbackAd only after the first source has been
                // started.
                AppAdManagerHolder.instance.fallbackAd = this;
            }
        } else {
            finish();
        }
    }

    /**
     * Hides the SDK skip button and builds a CsjCountdownView for the top-end corner, 20 dp in
     * from each edge, with click and countdown listeners built on this activity. The view then
     * goes to an ArgDispatchRunnable posted on the container.
     */
    @Override
    public void onSplashAdLoaded(final CSJSplashAd splashAd) {
        splashAd.hideSkipButton();
        CsjCountdownView mCountDownView = new CsjCountdownView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP | Gravity.END;
        params.topMargin = DisplayUtil.dip2px(this, 20);
        params.rightMargin = DisplayUtil.dip2px(this, 20);
        mCountDownView.setLayoutParams(params);
        mCountDownView.setOnClickListener(new RestartClickListener(this));
        mCountDownView.setCountdownListener(new CallbackDispatcher4(this, 1));
        ((ActivityAdRestartBinding) getBinding()).mContainer.post(new ArgDispatchRunnable(0, this, mCountDownView));
    }

    @Override
    public void onADExposure() {
    }

    @Override
    public void onADClicked() {
    }

    @Override
    public void onADDismissed() {
        finishOrArm();
    }

    @Override
    public void onADTick(long millisUntilFinished) {
    }

    /**
     * mReferrals follows AppConfig for adType 0, 1 and 3 and is hidden for BEIZI. Any other value,
     * such as STATE_PAUSED, leaves it unchanged.
     */
    @Override
    public void onAdShown() {
        if (adType == DEFAULT_STATE || adType == TYPE_BAIDU || adType == TYPE_HUAWEI){
            ((ActivityAdRestartBinding) getBinding()).mReferrals.setVisibility(AppConfig.isAdRecommendEnabled() ? View.VISIBLE : View.GONE);
        } else if (adType == TYPE_BEIZI){
            ((ActivityAdRestartBinding) getBinding()).mReferrals.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only for adType 0, which the "GDT" branch sets, and only if loadSplashAd returned an
     * ad.
     */
    @Override
    public void onAdLoaded() {
        if (adType == 0) { //如果是腾讯广告
            if (splashAd != null) {
                splashAd.showAd(((ActivityAdRestartBinding) getBinding()).mContainer);
                splashAd.setDownloadConfirmListener(DownloadConfirmTimer.CONFIRM_LISTENER);
            }
        }
    }

    /**
     * requestWindowFeature throws once content has been added, so the window setup runs before
     * super.onCreate, and the catch keeps a failure from stopping the screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            //去掉Activity上面的状态条(全屏)  注意要写在  setContentView  前面
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                this.getWindow().setStatusBarColor(Color.TRANSPARENT);
                this.getWindow().setNavigationBarColor(Color.TRANSPARENT);
            } else {
                this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Back and Home are consumed so they cannot close the ad screen; other keys get the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_HOME:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reset on every pause, so only a pause with adType STATE_PAUSED makes the next resume finish.
     */
    @Override
    public void onPause() {
        super.onPause();
        canFinish = adType == STATE_PAUSED;
    }

    /**
     * If the flag was already true, this finishes; otherwise it arms the gate for the next
     * finishOrArm call.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (canFinish) {
            finishOrArm();
        }
        canFinish = true;
    }

    /**
     * Pending handler messages are removed first so none run after destruction. isFirstLaunch goes
     * back to true, undoing initDatas.
     */
    @Override
    public void onDestroy() {
        mTimeoutHander.removeCallbacksAndMessages(null);
        ((ActivityAdRestartBinding) getBinding()).mHuaweiAdView.destroyView();
        AppConfigHolder.defaultConfig.isFirstLaunch = true;
        super.onDestroy();
    }
}
