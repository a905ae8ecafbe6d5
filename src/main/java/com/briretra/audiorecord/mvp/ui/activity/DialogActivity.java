/*
 * Full-window dialog screen that offers three ways past a VIP gate: watching a rewarded video,
 * opening VIP recharge or login, and the praise experience page. start passes an openType string
 * through act_type; initDatas also reads an act_content int and, when it is non-zero and the user
 * id is not "-1", queries praise info whose answer toggles the experience button. The look button
 * loads a RewardVideoAD unless a stored per-user day marker matches, and the ad is shown once it
 * arrives. A paused or completed video calls finishWithReward, which posts an EventMessage
 * carrying openType and closes the screen. EventBus messages 13 and 36 open recharge or close the
 * screen for VIP users.
 */
package com.briretra.audiorecord.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseView;
import com.briretra.audiorecord.base.activity.MvpBaseActivity;
import com.briretra.audiorecord.base.app.BaseApp;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.praise.PraiseInfo;
import com.briretra.audiorecord.mvp.presenter.VipDialogPresenter;
import com.briretra.audiorecord.utils.FileSaveUtils;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.TimeUtils;
import com.briretra.audiorecord.utils.ToastUtil;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppConfigHolder;
import unnamed.AppVersionHolder;
import unnamed.NetworkUtils;
import unnamed.VipDialogView;
import unnamed.RewardAdListener;
import unnamed.TextBuilderUtil;
import unnamed.MiscUtils3;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

public class DialogActivity extends MvpBaseActivity implements UnifiedInterstitialADListener, UnifiedInterstitialMediaListener, VipDialogView, View.OnClickListener {

    public static final int DEFAULT_VALUE = 0;

    public TextView lookButton, vipButton;
    public ImageView closeView;
    public TextView experienceButton;
    public TextView contentView;


    public RewardVideoAD rewardVideoAD;
    /**
     * The act_type string from start; finishWithReward compares it and forwards it, so it must be
     * non-null by then.
     */
    public String openType;
    /**
     * Both ad flags are cleared before each load; adReady becomes true when the ad is received.
     */
    public boolean adPending = false;
    public boolean adReady;

    public static void start(Context context, String openType) {
        Intent intent = new Intent(context, DialogActivity.class);
        intent.putExtra("act_type", openType);
        context.startActivity(intent);
    }

    /**
     * The act_content int: 0 skips the praise query, 1 selects the checkout analytics event on the
     * experience click, and the value is passed on to VipRechargeActivity.
     */
    public int actContent = 0;

    /**
     * Every finish, including those from the back key and the reward path, plays the
     * center_in/center_out transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.center_in, R.anim.center_out);
    }


    @Override
    public BasePresenter createPresenter() {
        return new VipDialogPresenter(this);
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_dialog;
    }

    /**
     * Empty: this screen shows no loading dialog.
     */
    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void showLoadingDialog(String msg) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place while the base class creates
        // the activity.
        isFullWindow = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initDatas() {
        lookButton = findViewById(R.id.dialog_look);
        closeView = findViewById(R.id.dialog_close);
        vipButton = (TextView) findViewById(R.id.dialog_vip);
        contentView = findViewById(R.id.dialog_content);
        experienceButton = findViewById(R.id.dialog_experience);
        lookButton.setOnClickListener(this);
        closeView.setOnClickListener(this);
        vipButton.setOnClickListener(this);
        experienceButton.setOnClickListener(this);
        // Registered here and unregistered in onDestroy; messages arrive in onMessageEvent.
        registerEventBus(this);
        openType = getIntent().getStringExtra("act_type");
        actContent = getIntent().getIntExtra("act_content", 0);
        final String content = getString(R.string.dialog_content_vip);
        SpannableString spannableString = new SpannableString(content);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_font_333));
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        // Characters 5 to 7 (end index 8 is exclusive) are drawn bold in color_font_333; the
        // string must be at least 8 characters long or setSpan throws.
        spannableString.setSpan(colorSpan, 5, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(styleSpan, 5, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentView.setText(spannableString);

        AppConfig instance = AppConfigHolder.defaultConfig;
        // A non-empty praiseType from the global config replaces the experience button label.
        if (!TextUtils.isEmpty(instance.praiseType)) {
            experienceButton.setText(instance.praiseType);
        }
        // The praise query runs only for a non-zero act_content and a user id other than "-1";
        // otherwise the button keeps its layout visibility.
        if (actContent != 0) {
            String userId = instance.getUserId();
            if (!userId.equals("-1")) {
                HashMap paramsMap = TextBuilderUtil.singletonMap("member_id", userId);
                paramsMap.put("channel", AppConfig.getChannel(this));//渠道
                paramsMap.put("target", "a_lyds");
                paramsMap.put("current_version", AppVersionHolder.appVersion);//当前版本
                ((VipDialogPresenter) getPresenter()).queryPraiseInfo(paramsMap);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (MiscUtils3.allowClick(v)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.dialog_close) {
            NetworkUtils.sendEvent("audio_manager_checkout_close");
            finish();
        } else if (id == R.id.dialog_look) {
            String userId = AppConfigHolder.defaultConfig.getUserId();
            // Reads a Long saved per user under "video_time" plus the user id; a missing value
            // counts as 0.
            Long savedVideoTime = (Long) FileSaveUtils.getInstance().readObjectFromLocal(BaseApp.getInstance(), "video_time" + userId);
            long videoTime = 0;
            if (savedVideoTime != null) {
                videoTime = savedVideoTime;
            }
            // A stored value equal to the next early-morning millis blocks another load and shows
            // the one-per-day toast. Otherwise a loading dialog opens and a new ad is requested.
            if (videoTime != TimeUtils.getMillisNextEarlyMorning()) {
                showCustomDialog(getString(R.string.dialog_title_video));
                adReady = false;
                adPending = false;
                // The ad's callbacks go through a RewardAdListener built with this activity.
                rewardVideoAD = new RewardVideoAD(this, "YOUR_REWARD_VIDEO_POS_ID", new RewardAdListener(this), false);
                rewardVideoAD.loadAD();
                NetworkUtils.sendEvent("audio_manager_ad");
            } else {
                ToastUtil.s(getString(R.string.toast_one_day_one_look));
            }
        } else if (id == R.id.dialog_vip) {
            // Logged-in users go to recharge with act_content; everyone else goes to login.
            if (AppConfig.isUserLoggedIn()) {
                VipRechargeActivity.startWithAct(this, actContent);
                NetworkUtils.sendEventWithType(this, "101_recharge", "VIP-导出弹窗-入口");
            } else {
                gotoActivity(LoginActivity.class);
            }
        } else if (id == R.id.dialog_experience) {
            startActivity(new Intent(this, PraiseActivity.class));
            // An act_content of 1 records the checkout event, and any other value records the
            // share event.
            if (actContent == 1) {
                NetworkUtils.sendEventWithType(this, "2022_praise_list_checkout", "统计用户从音频管理、点击导出弹出的弹窗里点击免费体验跳转次数，点击一次，次数+1");
            } else {
                NetworkUtils.sendEventWithType(this, "2022_praise_list_share", "统计用户从音频管理、点击分享弹出的弹窗里点击免费体验跳转次数，点击一次，次数+1");
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes and logs the close event, then the key still reaches super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            NetworkUtils.sendEvent("audio_manager_checkout_close");
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void showToast(String msg) {

    }


    @Override
    public void onADReceive() {
        // The loading dialog closes and the ad is shown as soon as it is received.
        dismissDialog();
        adReady = true;
        rewardVideoAD.showAD();
    }

    @Override
    public void onVideoCached() {
    }

    @Override
    public void onNoAD(AdError adError) {
        // With no ad, only the loading dialog closes and a toast appears; adReady stays false.
        dismissDialog();
        ToastUtil.s(getString(R.string.toast_load_ad_fail));
    }

    @Override
    public void onADOpened() {
    }

    @Override
    public void onADExposure() {
    }

    @Override
    public void onADClicked() {
    }

    @Override
    public void onADLeftApplication() {
    }

    @Override
    public void onADClosed() {
        LogUtil.e("onADClosed");
    }

    @Override
    public void onRenderSuccess() {
    }

    @Override
    public void onRenderFail() {
    }

    @Override
    public void onVideoInit() {
        LogUtil.e("onVideoInit");
    }

    @Override
    public void onVideoLoading() {
        LogUtil.e("onVideoLoading");
    }

    @Override
    public void onVideoReady(long l) {
        LogUtil.e("onVideoReady==" + l);
    }

    @Override
    public void onVideoStart() {
        LogUtil.e("onVideoStart");
    }

    /**
     * Pausing the video counts the same as completing it, since both go through finishWithReward.
     */
    @Override
    public void onVideoPause() {
        LogUtil.e("onVideoPause");
        finishWithReward();
    }

    @Override
    public void onVideoComplete() {
        finishWithReward();
    }

    @Override
    public void onVideoError(AdError adError) {
        // A video error only shows a toast; the screen stays open.
        ToastUtil.s(getString(R.string.toast_ad_video_fail));
    }

    @Override
    public void onVideoPageOpen() {
        LogUtil.e("onVideoPageOpen");
    }

    @Override
    public void onVideoPageClose() {
        LogUtil.e("onVideoPageClose");
    }

    @Override
    public void onVipRequired() {
        // The server reports that VIP is required, so the experience entry is hidden.
        experienceButton.setVisibility(View.GONE);
    }

    @Override
    public void onPraiseInfo(PraiseInfo response) {
        AppConfigHolder.defaultConfig.setPraiseDetail(response.getDetail(), response.getTutorial(), response.getTip());
        // The experience button is shown only when entry_open is 1.
        experienceButton.setVisibility(response.getEntry_open() == 1 ? View.VISIBLE : View.GONE);
    }


    /**
     * Runs on the main thread. Type 13 opens recharge with the same analytics as the VIP button,
     * 36 closes the screen only if the config now says VIP, and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage message) {
        switch (message.getEventType()) {
            case 13:
                VipRechargeActivity.startWithAct(this, actContent);
                NetworkUtils.sendEventWithType(this, "101_recharge", "VIP-导出弹窗-入口");
                break;
            case 36:
                if (AppConfigHolder.defaultConfig.isVip()) {
                    finish();
                }
                break;
        }
    }

    /**
     * The event type is 50 for openType "5", "6" or "7" and 48 otherwise (e.g. "2" gives 48);
     * openType is attached to the posted message, then the screen closes.
     */
    public void finishWithReward() {
        int eventType = 48;
        if (openType.equals("5") || openType.equals("6") || openType.equals("7")) {
            eventType = 50;
        }
        NetworkUtils.sendEvent("audio_manager_ad_complete");
        EventMessage message = new EventMessage(eventType);
        message.setOpenType(openType);
        LogUtil.e("视频里面的openType=" + openType);
        EventBus.getDefault().post(message);
        finish();
    }
}
