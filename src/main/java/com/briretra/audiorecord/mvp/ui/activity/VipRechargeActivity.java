/*
 * Runs the membership purchase screen. initDatas binds the views, wires clicks and the three
 * lists, sends an entry analytics event chosen by the "act_content" extra, and asks VipPresenter
 * for the package list and the current user. Tapping a package calls selectVipOption, which sets
 * payPrice, packageKey, selectedKey and payType. startPay then requests either a recurring order
 * (selectedKey 13, behind the agreement checkbox) or a one-off order built from those fields. A
 * purchase counts as done only when fetched user data carries a VIP end time larger than the
 * cached vipEndTime, checked in handleUserUpdate and polled from onResume. The shared handler,
 * EventBus messages and the flags leavingPage, payLoading, waitingPayResult and resumedOnce
 * coordinate these steps across pause and resume.
 */
package com.briretra.audiorecord.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.base.BaseModel;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseView;
import com.briretra.audiorecord.base.activity.MvpBaseActivity;
import com.briretra.audiorecord.base.popuwindow.BasePopWindow;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.appinfo.DiscoverData;
import com.briretra.audiorecord.bean.promotion.SalesInfo;
import com.briretra.audiorecord.bean.user.User;
import com.briretra.audiorecord.bean.user.VipInfo;
import com.briretra.audiorecord.bean.vip.VipOptionMemu;
import com.briretra.audiorecord.bean.vip.VipRootBean;
import com.briretra.audiorecord.mvp.presenter.VipPresenter;
import com.briretra.audiorecord.mvp.ui.adapter.PayTypeAdapter;
import com.briretra.audiorecord.mvp.ui.adapter.VipPayAdapter;
import com.briretra.audiorecord.mvp.ui.adapter.VipPrivilegeAdapter;
import com.briretra.audiorecord.utils.AppUtil;
import com.briretra.audiorecord.utils.DisplayUtil;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.MyImageLoader;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.TimeUtils;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.widget.ReboundHorizontalScrollView;
import com.briretra.audiorecord.widget.ReboundScrollView;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActionDispatcher;
import unnamed.MiscUtils;
import unnamed.MvpView;
import unnamed.ActionDispatcher3;
import unnamed.TextBuilderUtil;
import unnamed.VipDealDialog;
import unnamed.NullBackgroundDialog;
import unnamed.NetworkUtils;
import unnamed.ClickReenableTask;
import unnamed.VipRulePopWindow;
import unnamed.VipDataCallback;
import unnamed.VipRechargeCallback;
import unnamed.VipPayCallback;
import unnamed.PayResultHandler;
import org.greenrobot.eventbus.EventBus;
import unnamed.RetrofitProvider;
import unnamed.VipOptionClickListener;
import unnamed.RechargeWayClickListener;
import unnamed.VipRechargeClickListener;
import unnamed.AudioUtil;
import unnamed.ForegroundCheckRunnable;
import unnamed.AppConfigHolder;
import unnamed.ClickableLinkSpan;
import com.trello.rxlifecycle3.LifecycleTransformer;
import unnamed.AppVersionHolder;
import unnamed.MiscUtils3;
import unnamed.SwitchTaskRunnable;
import org.greenrobot.eventbus.Subscribe;

/**
 * 充值界面，调用支付宝和钱包
 */
public class VipRechargeActivity extends MvpBaseActivity implements MvpView, View.OnClickListener {

    public ImageView topLeftView;
    public TextView topTitleText, topRightText, vipDiscount, vipPrivilege, vipSubmitPay, vipExpire, vipName, jackTips;
    public LinearLayout vipContentLayout, topVipLayout, vipPayLayout, vipPayMonthRuleLayout;
    public RecyclerView privilegeListView, vipPayListView, vipPayTypeListView;
    /**
     * Raw list backing privilegeAdapter, created in initDatas. resetPayState treats it still being
     * null as "initDatas has not run yet" and returns early.
     */
    public ArrayList privilegeList;
    public VipPrivilegeAdapter privilegeAdapter;
    /**
     * Backs payAdapter, whose item clicks go through VipOptionClickListener and end in
     * selectVipOption.
     */
    public ArrayList payList;
    public VipPayAdapter payAdapter;
    /**
     * Backs payTypeAdapter, whose item clicks are handled by RechargeWayClickListener.
     */
    public ArrayList payTypeList;
    public PayTypeAdapter payTypeAdapter;
    /**
     * Fields sent with a one-off order: selectVipOption fills payPrice and packageKey from the
     * chosen package. It sets payType to "2" for key 13 and otherwise restores defaultPayType.
     * initDatas replaces serviceUrl when discover data carries a service address, and the top VIP
     * layout opens it.
     */
    public String payPrice = "0", packageKey = "0", payType = "1", defaultPayType = "1", serviceUrl = "https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/2";
    public NullBackgroundDialog loadDialog;
    public ImageView topVipServer;
    /**
     * actContent is the entry source read from the intent and drives the analytics switches.
     * selectedKey is the key of the chosen package; the value 13 sends startPay, selectVipOption
     * and handleUserUpdate down the recurring-payment path. monthCount is only read in the success
     * analytics text.
     */
    public int monthCount = 1, actContent = 0, selectedKey = 1;
    /**
     * Must be non-null for the recurring-success branch of handleUserUpdate to open
     * MonthPayResultActivity; nothing in this class assigns it.
     */
    public VipRootBean vipRootBean;
    public RelativeLayout topBarLayout;
    public View topLine, vipPayLine, vipPayLineWhite, vipPayLineWhiteTop;
    public TextView vipPayInfo, vipDiscountType, payTypeName, vipPayMonthRuleToast, monthDealRule, monthDealPrivacy, monthDealVip;
    public TextView recordSupportInternal, payAgreement;
    public ImageView vipAvatar, payIcon, vipPayRule, monthDealView, vipPayTypeTag;
    public LinearLayout monthDealLayout, vipQuestionLayout;
    public ConstraintLayout payTypeContinuityLayout;
    public ReboundHorizontalScrollView vipPayScrollLayout;
    /**
     * waitingPayResult makes onResume poll user info. resumedOnce separates the first such resume,
     * which only schedules ClickReenableTask, from later ones that re-query. agreementChecked is
     * the recurring-agreement checkbox, toggled by month_deal_layout and forced true once the
     * agreement dialog is shown.
     */
    public boolean waitingPayResult = false, resumedOnce = false, agreementChecked = false;
    /**
     * Baseline for detecting success: refreshVipEndTime stores the raw parsed end_time here, and
     * handleUserUpdate counts any fetched end time larger than it as a completed purchase. It
     * stays 0 until a value parses.
     */
    public long vipEndTime = 0; // 用于二次支付标记是否支付成功
    /**
     * Incremented by handleUserUpdate on the recurring path. onResume re-queries user info only
     * while this is 15 or less, which caps the polling.
     */
    public int monthRetryCount = 0;

    //创建Handler
    @SuppressLint("HandlerLeak")
    public final Handler handler = new Handler(new PayResultHandler(this));

    /**
     * Passed as the "act_content" extra to MonthPayResultActivity on recurring success; this class
     * never changes it from 0.
     */
    public float discountAmount = 0f;
    public static final int defaultIndex = 0;

    /**
     * Opens the screen without "act_content", so actContent becomes 0 and no entry analytics event
     * is sent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, VipRechargeActivity.class);
        context.startActivity(intent);
    }

    /**
     * The act value is stored as "act_content". initDatas and handleUserUpdate map known values to
     * analytics events; unlisted values send nothing.
     */
    public static void startWithAct(Context context, int act) {
        Intent intent = new Intent(context, VipRechargeActivity.class);
        intent.putExtra("act_content", act);
        context.startActivity(intent);
    }

    /**
     * Shows the promotion notice only when salesInfo exists and its activity discount is below 1.
     * For example, 0.8 shows the notice and 1.0 hides it. A missing nested notice object throws
     * into the catch, which hides the label.
     */
    public final void showRechargeNotice() {
        try {
            AppConfig appConfig = AppConfigHolder.defaultConfig;
            SalesInfo salesInfo = appConfig.salesInfo;
            if (salesInfo == null || salesInfo.getActivityDiscounts() >= 1) {
                vipDiscountType.setVisibility(View.GONE);
                return;
            }
            String notice = salesInfo.getActiveNotice().getRechargeNotice().getNotice();
            vipDiscountType.setVisibility(View.VISIBLE);
            vipDiscountType.setText(notice);
        } catch (Exception e) {
            e.printStackTrace();
            vipDiscountType.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the stored user's end_time into vipEndTime as raw digits, without the millisecond
     * padding that refreshUserInfo applies for display. A missing user or VIP info leaves the old
     * value, and a non-numeric string is caught and logged.
     */
    public final void refreshVipEndTime() {
        try {
            AppConfig appConfig = AppConfigHolder.defaultConfig;
            User user = appConfig.getUser();
            if (user != null) {
                VipInfo vipInfo = user.getVipInfo();
                if (vipInfo != null) {
                    Log.e("dev", "m===" + vipInfo.toString());
                    String endTime = vipInfo.getEnd_time();
                    LogUtil.e("endTime1:" + endTime);
                    vipEndTime = Long.parseLong(endTime);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A user id of "-1" marks a guest; guests get a toast and no request is made. Otherwise the
     * status request is sent with VipDataCallback and the loading dialog is shown.
     */
    public final void queryVipStatus() {
        String userId = AppConfigHolder.defaultConfig.getUserId();
        if (userId.equals("-1")) {
            ToastUtil.s(getString(R.string.coin_unlogin_toast));
            return;
        }
        String channel = AppConfig.getChannel(this);
        HashMap<String, String> vipDataMap = TextBuilderUtil.singletonMap("target", "a_lyds");
        vipDataMap.put("current_version", AppVersionHolder.appVersion);
        vipDataMap.put("member_id", userId);
        vipDataMap.put("channel", channel);
        VipPresenter presenter = (VipPresenter) getPresenter();
        BaseModel model = presenter.model;
        Context context = presenter.context;
        // The transformer from the view's bindLifecycle ties the subscription to the screen's
        // lifecycle, so the request is dropped when that lifecycle ends.
        LifecycleTransformer lifecycle = ((MvpView) presenter.getView()).bindLifecycle();
        VipDataCallback callback = new VipDataCallback(presenter);
        model.subscribeNoDialog(context, RetrofitProvider.getServiceA().getVipStatus(vipDataMap), callback, lifecycle);
        String dialogTitle = getString(R.string.dialog_title_info_load);
        showLoadDialog();
    }

    /**
     * For a logged-in user, asks the presenter for user info with both user_id and member_id set
     * to the same id. For a guest there is nothing to fetch, so only the header is redrawn from
     * stored data.
     */
    public final void refreshVipInfo() {
        LogUtil.e("viperror.refreshVipInfo=========");
        String userId = AppConfigHolder.defaultConfig.getUserId();
        if (!userId.equals("-1")) {
            HashMap<String, String> loginParam = MiscUtils.newStringMap("user_id", userId, "member_id", userId);
            loginParam.put("target", "a_lyds");
            loginParam.put("current_version", AppVersionHolder.appVersion);
            loginParam.put("channel", AppConfig.getChannel(this));
            ((VipPresenter) getPresenter()).queryUserInfo(loginParam);
        } else {
            refreshUserInfo();
        }
    }

    public boolean resumeFlag = true;

    /**
     * Set true before each action that opens another screen or starts payment. resetPayState and
     * event 41 set it back to false.
     */
    public boolean leavingPage = false;

    /**
     * 开始支付
     */
    public final void startPay() {
        // Set before the guest and field checks, so it stays true even when one of them returns
        // early.
        leavingPage = true;

        String userId = AppConfigHolder.defaultConfig.getUserId();
        if (userId.equals("-1")) {
            ToastUtil.s(getString(R.string.coin_unlogin_toast));
            return;
        }

        if (AudioUtil.isNullOrEmpty(payPrice)) {
            ToastUtil.s(getString(R.string.coin_money_null));
            return;
        }

        if (AudioUtil.isNullOrEmpty(payType)) {
            ToastUtil.s(getString(R.string.coin_pay_way_null));
            return;
        }

        // The first pay tap on a recurring package with the agreement unticked opens the agreement
        // dialog instead of paying. The checkbox is ticked at the same time, so the next tap
        // passes this gate. The dialog's confirm button is wired to VipRechargeClickListener.
        if (!agreementChecked && selectedKey == 13) {
            leavingPage = true;
            WeakReference<VipRechargeActivity> weakReference = new WeakReference<>(VipRechargeActivity.this);
            VipDealDialog dealDialog = new VipDealDialog();
            // The reference is read right away while this activity is running, so get() returns it
            // here.
            dealDialog.initDialog(weakReference.get());
            VipRechargeClickListener listener = new VipRechargeClickListener(this, dealDialog);
            View sureButton = dealDialog.dialogSureButton;
            if (sureButton != null) {
                sureButton.setOnClickListener(listener);
            }
            dealDialog.show();
            agreementChecked = true;
            monthDealView.setImageResource(R.drawable.icon_vip_pay_sel);
            return;
        }

        // Sends the "initiated" analytics event, but only for package keys "1", "3", "6" and "12";
        // any other key, including 13, sends nothing.
        reportRechargeEvent(false);

        // Recurring path: it stops with a toast when the payment app is missing. The order request
        // carries only the target, version, member and channel fields, with no price, package or
        // pay type, and VipPayCallback handles the response.
        if (selectedKey == 13) {
            boolean aLiPayInstalled = AppUtil.isAliPayInstalled(this);
            if (!aLiPayInstalled) {
                ToastUtil.s("请先安装手机支付宝，再执行该操作。");
                return;
            }
            String dialogTitle = getString(R.string.dialog_title_pay);
            showLoadDialog();
            HashMap<String, String> loginParam = new HashMap<>();
            loginParam.put("target", "a_lyds");
            loginParam.put("current_version", AppVersionHolder.appVersion);
            loginParam.put("member_id", userId);
            loginParam.put("channel", AppConfig.getChannel(this));
            VipPresenter presenter = (VipPresenter) getPresenter();
            BaseModel model = presenter.model;
            Context context = presenter.context;
            LifecycleTransformer lifecycle = ((MvpView) presenter.getView()).bindLifecycle();
            VipPayCallback callback = new VipPayCallback(presenter);
            model.subscribeNoDialog(context, RetrofitProvider.getServiceA().getMonthPayOrder(loginParam), callback, lifecycle);
            NetworkUtils.sendEventWithType(this, "2022_vip_pay_month", "统计用户在自动续费页面选择支付宝支付，点击支付，点击一次，次数+1");
            return;
        }

        // One-off path: the order carries price, package_key and pay_type exactly as
        // selectVipOption left them, and VipRechargeCallback handles the response.
        String dialogTitle = getString(R.string.dialog_title_pay);
        showLoadDialog();
        HashMap<String, String> loginParam = new HashMap<>();
        loginParam.put("target", "a_lyds");
        loginParam.put("current_version", AppVersionHolder.appVersion);
        loginParam.put("member_id", userId);
        // payPrice comes from String.valueOf(float), so an 18-unit package is sent as "18.0".
        loginParam.put("price", payPrice);
        loginParam.put("package_key", packageKey);
        loginParam.put("pay_type", payType);
        loginParam.put("channel", AppConfig.getChannel(this));
        VipPresenter presenter = (VipPresenter) getPresenter();
        BaseModel model = presenter.model;
        Context context = presenter.context;
        LifecycleTransformer lifecycle = ((MvpView) presenter.getView()).bindLifecycle();
        VipRechargeCallback callback = new VipRechargeCallback(presenter);
        model.subscribeNoDialog(context, RetrofitProvider.getServiceA().getVipPayOrder(loginParam), callback, lifecycle);
    }

    @Override
    public final BasePresenter createPresenter() {
        // Callers throughout this class cast getPresenter() back to VipPresenter, so this must
        // keep returning that type.
        return new VipPresenter(this);
    }

    @Override
    public final BaseView createView() {
        return this;
    }

    /**
     * Redraws the header from the stored user: the avatar (a default drawable when the URL is
     * empty), the nickname, and either the formatted expiry or the plain VIP hint. It finishes by
     * re-reading vipEndTime so the success baseline follows the saved user.
     */
    public final void refreshUserInfo() {
        AppConfig appConfig = AppConfigHolder.defaultConfig;
        User user = appConfig.getUser();
        if (user != null) {
            String avatarUrl = user.getAvatar();
            if (TextUtil.isEmpty(avatarUrl)) {
                MyImageLoader.loadCircleImage(R.drawable.icon_main_avatar, vipAvatar);
            } else {
                MyImageLoader.loadCircleImage(avatarUrl, vipAvatar);
            }
            vipName.setText(user.getNickname());
        }
        if (appConfig.isVip()) {
            topRightText.setTextColor(ContextCompat.getColor(this, R.color.color_font_B7853B));
            topVipServer.setImageResource(R.drawable.icon_vip_server);
            if (user != null) {
                // An end time of 10 digits or fewer is treated as seconds and padded with "000":
                // "1234567890" becomes 1234567890000 before formatting.
                String endTime = user.getVipInfo().getEnd_time();
                if (endTime.length() <= 10) {
                    endTime += "000";
                }
                long vipTime = Long.parseLong(endTime);
                SimpleDateFormat format = new SimpleDateFormat(getString(R.string.other_vip_time));
                String time = TimeUtils.millis2String(vipTime, format);
                vipExpire.setText(getString(R.string.other_vip_expire, time));
            }
        } else {
            vipExpire.setText(getString(R.string.vip_info_toast));
        }

        refreshVipEndTime();
    }

    /**
     * Returns early until initDatas has built the lists. Otherwise it clears leavingPage and
     * payLoading, then runs SwitchTaskRunnable task 28 on the handler after 500 ms.
     */
    public final void resetPayState() {
        if (privilegeList == null) {
            return;
        }
        leavingPage = false;
        payLoading = false;
        handler.postDelayed(new SwitchTaskRunnable(this, 28), 500);
    }

    /**
     * 选择回调。
     */
    public final void selectVipOption(VipOptionMemu memu) {
        // Example: original price 30 and discount price 18 give a saving of 12, shown through
        // other_coin_jiesheng. When the package's discount field equals 1 the saving text is left
        // empty instead. The info label and pay button both show 18.
        float original_price = memu.getOriginal_price();//原价.
        float discount_price = memu.getDiscount_price();//现价
        float discount = original_price - discount_price;
        float discount1 = memu.getDiscount();

        if (discount1 == 1) {
            vipDiscount.setText("");
        } else {
            String coinJiesheng = TextUtil.changePrice(discount);
            vipDiscount.setText(getString(R.string.other_coin_jiesheng, coinJiesheng));
        }
        vipPayInfo.setText(TextUtil.changePrice(discount_price));
        vipSubmitPay.setText(getString(R.string.vip_pay_sure_2, TextUtil.changePrice(discount_price)));

        payPrice = String.valueOf(discount_price);
        // packageKey is stored as text so reportRechargeEvent can switch on it; for example, key 3
        // becomes "3".
        packageKey = String.valueOf(memu.getKey());

        int key = memu.getKey();
        selectedKey = key;
        // Key 13 hides the pay-type list and shows the agreement, rule and checkbox views, and
        // fixes payType to "2". Any other key reverses this and restores defaultPayType, dropping
        // the recurring pay type.
        if (key == 13) {
            vipPayTypeListView.setVisibility(View.GONE);
            vipPayLine.setVisibility(View.GONE);
            vipPayLineWhite.setVisibility(View.GONE);
            vipPayLineWhiteTop.setVisibility(View.VISIBLE);
            monthDealRule.setVisibility(View.VISIBLE);
            payTypeContinuityLayout.setVisibility(View.VISIBLE);
            vipPayMonthRuleLayout.setVisibility(View.VISIBLE);
            monthDealView.setVisibility(View.VISIBLE);
            payType = "2";
        } else {
            vipPayTypeListView.setVisibility(View.VISIBLE);
            vipPayLine.setVisibility(View.VISIBLE);
            vipPayLineWhite.setVisibility(View.VISIBLE);
            monthDealRule.setVisibility(View.GONE);
            vipPayLineWhiteTop.setVisibility(View.GONE);

            payTypeContinuityLayout.setVisibility(View.GONE);
            vipPayMonthRuleLayout.setVisibility(View.GONE);
            monthDealView.setVisibility(View.INVISIBLE);
            payType = defaultPayType;
        }
    }

    @Override
    public final void finish() {
        // Marks leavingPage like every other exit path before the activity finishes.
        leavingPage = true;
        super.finish();
    }

    /**
     * Maps packageKey to a month label for analytics. sucess=false reports an attempt (called from
     * startPay) and true reports a purchase (called from handleUserUpdate). Keys outside "1", "3",
     * "6" and "12" report nothing.
     */
    public final void reportRechargeEvent(boolean sucess) {
        String key = packageKey;
        switch (key) {
            case "1":
                NetworkUtils.sendEventWithType(this, "101_recharge", sucess ? "VIP-一月-成功购买" : "VIP-一月-发起");
                break;

            case "3":
                NetworkUtils.sendEventWithType(this, "101_recharge", sucess ? "VIP-三月-成功购买" : "VIP-三月-发起");
                break;

            case "6":
                NetworkUtils.sendEventWithType(this, "101_recharge", sucess ? "VIP-六月-成功购买" : "VIP-六月-发起");
                break;

            case "12":
                NetworkUtils.sendEventWithType(this, "101_recharge", sucess ? "VIP-十二月-成功购买" : "VIP-十二月-发起");
                break;

        }
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.activity_vip_recharge;
    }

    @Override
    public final void initDatas() {
        isOpenBar = false;
        topLeftView = findViewById(R.id.top_left_view);
        topTitleText = findViewById(R.id.top_title_text);
        topRightText = findViewById(R.id.top_right_text_thr);
        vipContentLayout = findViewById(R.id.vip_content_layout);
        privilegeListView = findViewById(R.id.privilege_list);
        topVipLayout = findViewById(R.id.top_vip_layout);
        topVipServer = findViewById(R.id.top_vip_server);
        vipPayListView = findViewById(R.id.vip_pay_list);
        vipPayInfo = findViewById(R.id.vip_pay_info);
        vipDiscount = findViewById(R.id.vip_discount);
        vipPayTypeListView = findViewById(R.id.vip_pay_type_list);
        vipPrivilege = findViewById(R.id.vip_privilege);
        vipSubmitPay = findViewById(R.id.vip_submit_pay);
        vipPayLayout = findViewById(R.id.vip_pay_layout);
        vipExpire = findViewById(R.id.vip_expire);
        vipAvatar = findViewById(R.id.vip_avatar);
        vipName = findViewById(R.id.vip_name);
        topBarLayout = findViewById(R.id.top_bar_layout);
        topLine = findViewById(R.id.top_line);
        ReboundScrollView vipRootlist = findViewById(R.id.vip_content_root_layout);
        jackTips = findViewById(R.id.jack_tips);
        recordSupportInternal = findViewById(R.id.record_support_internal);
        vipDiscountType = findViewById(R.id.vip_discount_type);
        payAgreement = findViewById(R.id.pay_agreement);
        payTypeContinuityLayout = findViewById(R.id.pay_type_continuity_layout);
        vipPayMonthRuleLayout = findViewById(R.id.vip_pay_month_rule_layout);
        vipPayLine = findViewById(R.id.vip_pay_line);
        vipPayLineWhite = findViewById(R.id.vip_pay_line_white);
        vipPayLineWhiteTop = findViewById(R.id.vip_pay_line_white_top);
        payIcon = findViewById(R.id.pay_icon);
        payTypeName = findViewById(R.id.pay_type_name);
        vipPayScrollLayout = findViewById(R.id.vip_pay_scroll_layout);
        vipPayRule = findViewById(R.id.vip_pay_rule);
        vipPayMonthRuleToast = findViewById(R.id.vip_pay_month_rule_toast);
        monthDealView = findViewById(R.id.month_deal_view);
        monthDealLayout = findViewById(R.id.month_deal_layout);
        monthDealVip = findViewById(R.id.month_deal_vip);
        monthDealRule = findViewById(R.id.month_deal_rule);
        monthDealPrivacy = findViewById(R.id.month_deal_privacy);
        vipQuestionLayout = findViewById(R.id.vip_question_layout);

        vipPayTypeTag = findViewById(R.id.vip_pay_type_tag);

        topLeftView.setOnClickListener(this);
        vipSubmitPay.setOnClickListener(this);
        topVipLayout.setOnClickListener(this);
        recordSupportInternal.setOnClickListener(this);
        monthDealRule.setOnClickListener(this);
        vipPayRule.setOnClickListener(this);
        monthDealVip.setOnClickListener(this);
        monthDealLayout.setOnClickListener(this);
        vipQuestionLayout.setOnClickListener(this);
        monthDealPrivacy.setOnClickListener(this);

        //实现沉浸式效果
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.color_white);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.fitsSystemWindows(true);

        // A colour int of 0 has zero alpha, so the navigation bar is made transparent.
        immersionBar.getBarParams().navigationBarColor = 0;
        immersionBar.init();
        try {
            // Places the top bar 49dp tall directly below the status bar by using the status bar
            // height as its top margin. If this fails, the inflated layout is kept.
            int statusHeight = DisplayUtil.getStatusBarHeight(VipRechargeActivity.this);
            int height = DisplayUtil.dip2px(this, 49);
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
            param.setMargins(0, statusHeight, 0, 0);
            topBarLayout.setLayoutParams(param);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Registered before any request is sent, so pay and VIP events posted afterwards reach
        // onMessageEvent.
        registerEventBus(this);
        topTitleText.setVisibility(View.VISIBLE);
        topLeftView.setVisibility(View.VISIBLE);
        topVipLayout.setVisibility(View.VISIBLE);
        // The membership content and pay sections start hidden.
        vipContentLayout.setVisibility(View.GONE);
        vipPayLayout.setVisibility(View.GONE);
        topLine.setVisibility(View.GONE);
        topLeftView.setImageResource(R.drawable.icon_back_white);
        topTitleText.setText(getString(R.string.vip_title));
        topBarLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_trance));

        // Defaults to 0 when the screen was opened with start().
        actContent = getIntent().getIntExtra("act_content", 0);

        // 禁止滚动。
        privilegeListView.setNestedScrollingEnabled(false);
        vipPayListView.setNestedScrollingEnabled(false);
        vipPayTypeListView.setNestedScrollingEnabled(false);

        // The internal-recording notice row appears only on Android 10 (API 29) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            recordSupportInternal.setVisibility(View.VISIBLE);
        } else {
            recordSupportInternal.setVisibility(View.GONE);
        }

        // 埋点代码.
        switch (actContent) {
            // Entry analytics: 0 and unlisted values send nothing. Values 16 to 18 have success
            // events in handleUserUpdate but no entry event here.
            case 0:
                break;

            case 1:
                NetworkUtils.sendEventWithType(this, "2021_manager_vip", "音频管理_本地_更多_导出_开通会员");
                break;

            case 2:
                NetworkUtils.sendEventWithType(this, "2021_manager_vip", "音频管理_本地_更多_分享_开通会员");
                break;

            case 3:
                NetworkUtils.sendEventWithType(this, "2021_manager_vip", "音频管理_云端_语音转文字_开通会员");
                break;

            case 4:
                NetworkUtils.sendEventWithType(this, "2021_manager_vip", "音频管理_云端_分享_开通会员");
                break;

            case 5:
                NetworkUtils.sendEventWithType(this, "2021_home_vip", "现场录音_内部录制_开通会员");
                break;

            case 6:
                NetworkUtils.sendEventWithType(this, "2021_home_vip", "现场录音_麦克风&内部录制_开通会员");
                break;

            case 7:
                NetworkUtils.sendEventWithType(this, "2021_home_vip", "快速配音_保存_开通会员");
                break;

            case 8:
                NetworkUtils.sendEventWithType(this, "2021_manager_vip", "音频管理_音频编辑_分享_开通会员");
                break;

            case 9:
                NetworkUtils.sendEventWithType(this, "2021_manager_vip", "音频管理_音频编辑_导出_开通会员");
                break;

            case 10:
                NetworkUtils.sendEventWithType(this, "2021_manager_vip", "音频管理_音频编辑_音频转文字_开通会员");
                break;

            case 11:
                NetworkUtils.sendEventWithType(this, "2021_manager_vip", "音频管理_本地_更多_语音转文字_开通会员");
                break;

            case 12:
                NetworkUtils.sendEventWithType(this, "2022_bluetooth_vip_first", "远程录音_开启_开通会员_前往开通");
                break;

            case 13:
                NetworkUtils.sendEventWithType(this, "2022_record_denoise_vip", "首页_录音_录音降噪_开启_开通会员_前往开通");
                break;

            case 14:
                NetworkUtils.sendEventWithType(this, "2022_denoise_vip", "用户_首页_音频降噪_保存_前往开通会员");
                break;

            case 15:
                NetworkUtils.sendEventWithType(this, "2022_private_record_vip_first", "统计用户点击私密录音开启，跳转开通会员次数，点击一次，次数+1");
                break;

            case 19:
                NetworkUtils.sendEventWithType(this, "2023_voice_beautifier_first", "统计用户选择声音美化后点击开始录音，跳转开通会员次数，点击一次，次数+1");
                break;
        }

        try {
            // Makes the vip_info_agreement substring clickable inside the full agreement text. Its
            // span runs from the found index up to index plus length; for example, an index of 5
            // and a length of 4 give the span 5 to 9. If the substring is absent, indexOf gives -1
            // and setSpan throws into the catch, leaving the label unset.
            String agreementTxt = getString(R.string.vip_info_zfb_agreement);
            String clickedTxt = getString(R.string.vip_info_agreement);
            int lastIndex = agreementTxt.indexOf(clickedTxt);
            SpannableString spannableString = new SpannableString(agreementTxt);
            ClickableLinkSpan aliPaySpan = new ClickableLinkSpan(new ActionDispatcher(this, 16));
            int endIndex = clickedTxt.length();
            spannableString.setSpan(aliPaySpan, lastIndex, endIndex + lastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            payAgreement.setText(spannableString);
            payAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppConfig appConfig = AppConfigHolder.defaultConfig;
        DiscoverData discoverData = appConfig.discoverData;
        // The service address is replaced only when both the discover data and its nested entry
        // exist; otherwise the field's initial value stays.
        if (discoverData != null && discoverData.getQq() != null) {
            serviceUrl = discoverData.getQq().getService_53kf();
        }

        // Builds three lists: privileges and packages scroll horizontally, while pay types use the
        // default vertical layout. Only the package and pay-type lists react to item clicks.
        privilegeList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(VipRechargeActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        privilegeListView.setLayoutManager(linearLayoutManager);
        privilegeAdapter = new VipPrivilegeAdapter(R.layout.item_privilege_vip, privilegeList);
        privilegeListView.setAdapter(privilegeAdapter);

        payList = new ArrayList<>();
        LinearLayoutManager payLayoutManager = new LinearLayoutManager(VipRechargeActivity.this);
        payLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        vipPayListView.setLayoutManager(payLayoutManager);
        payAdapter = new VipPayAdapter(R.layout.item_pay_vip, payList);
        vipPayListView.setAdapter(payAdapter);
        payAdapter.setOnItemClickListener(new VipOptionClickListener(this));

        payTypeList = new ArrayList<>();
        LinearLayoutManager payTypeLayoutManager = new LinearLayoutManager(VipRechargeActivity.this);
        vipPayTypeListView.setLayoutManager(payTypeLayoutManager);
        payTypeAdapter = new PayTypeAdapter(payTypeList);
        vipPayTypeListView.setAdapter(payTypeAdapter);
        payTypeAdapter.setOnItemClickListener(new RechargeWayClickListener(this));

        // The package list is requested only for logged-in users, and only while the presenter
        // still has a view; ActionDispatcher3 with code 19 receives the result.
        String userId = appConfig.getUserId();
        if (userId.equals("-1")) {
            ToastUtil.s(getString(R.string.coin_unlogin_toast));
        } else {
            String channel = AppConfig.getChannel(this);
            HashMap<String, String> dataMap = MiscUtils.newStringMap("member_id", userId, "target", "a_lyds");
            dataMap.put("current_version", AppVersionHolder.appVersion);
            dataMap.put("channel", channel);
            VipPresenter presenter = (VipPresenter) getPresenter();
            if (presenter.getView() != null) {
                BaseModel model = presenter.model;
                Context context = presenter.context;
                LifecycleTransformer lifecycle = ((MvpView) presenter.getView()).bindLifecycle();
                ActionDispatcher3 callback = new ActionDispatcher3(presenter, 19);
                model.subscribeNoDialog(context, RetrofitProvider.getServiceA().getVipPackages(dataMap), callback, lifecycle);
            }
        }

        // Sets the success baseline from stored data before refreshVipInfo starts fetching fresh
        // user info.
        refreshVipEndTime();
        refreshVipInfo();
    }

    /**
     * Cleared by resetPayState and by handleUserUpdate when the user is null or a one-off payment
     * succeeds. While it is true, each onResume shows a loading dialog and schedules a check 2
     * seconds later.
     */
    public boolean payLoading = false;

    @Override
    public void onClick(View view) {
        // Any click for which MiscUtils3.allowClick returns true is dropped before dispatch.
        if (MiscUtils3.allowClick(view)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.top_left_view) {
            // The top-left back button posts event 36 and finishes the screen, the same way the
            // hardware back key does in onKeyDown.
            NetworkUtils.sendEventWithType(this, "2021_vip_center", "返回");
            EventMessage message = new EventMessage(36);
            EventBus.getDefault().post(message);
            finish();
        } else if (id == R.id.record_support_internal) {
            leavingPage = true;
            AppInfoActivity.start(this, true);
        } else if (id == R.id.vip_submit_pay) {
            // The generic purchase analytics event is sent after startPay, even when startPay
            // returned early.
            startPay();
            // 埋点代码.
            NetworkUtils.sendEventWithType(this, "101_recharge", "VIP-购买");
        } else if (id == R.id.top_vip_layout) {
            leavingPage = true;
            WebviewActivity.startWithContent(this, serviceUrl, getString(R.string.app_name));
        } else if (id == R.id.month_deal_rule) {
            leavingPage = true;
            WebviewActivity.start(this, "http://statements.example/Lpds304/statement/index?id=64");
        } else if (id == R.id.month_deal_privacy) {
            leavingPage = true;
            WebviewActivity.start(this, "http://statements.example/Lpds304/statement/index?id=5");
        } else if (id == R.id.vip_pay_rule) {
            // Centres the rules popup horizontally on the icon: x = icon left − half the popup
            // width + half the icon width. For example, 500 − 210 + 20 = 310. The popup is raised
            // by 110dp, offset by a third of the icon's height.
            BasePopWindow pop = new VipRulePopWindow();
            pop.initPopWindow(this, DisplayUtil.dip2px(this, 210));

            int[] widths = new int[2];
            vipPayRule.getLocationOnScreen(widths);
            int ruleWidth = vipPayRule.getWidth() / 2;
            int ruleHeight = vipPayRule.getHeight() / 3;
            int popWidth = pop.getWidth() / 2;
            int popHeight = DisplayUtil.dip2px(this, 110);
            pop.showAtLocationCus(vipPayRule, Gravity.NO_GRAVITY, widths[0] - popWidth + ruleWidth, widths[1] - popHeight + ruleHeight);
        } else if (id == R.id.month_deal_vip) {
            leavingPage = true;
            WebviewActivity.start(this, "http://statements.example/Lpds304/statement/index?id=80");
        } else if (id == R.id.month_deal_layout) {
            // Toggles the recurring-agreement checkbox and swaps its icon to match; startPay reads
            // this flag only for key 13.
            agreementChecked = !agreementChecked;
            if (agreementChecked) {
                monthDealView.setImageResource(R.drawable.icon_vip_pay_sel);
            } else {
                monthDealView.setImageResource(R.drawable.icon_vip_pay_nor);
            }
        } else if (id == R.id.vip_question_layout) {
            leavingPage = true;
            Intent intent = new Intent(this, VipQuestionActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public final void onDestroy() {
        // Besides unregistering, this removes every pending handler task, including
        // resumeRunnable, and releases the dialog. It sets the shared isFirstLaunch flag back to
        // true, undoing what onResume set.
        unregisterEventBus(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (loadDialog != null) {
            loadDialog.release();
            loadDialog = null;
        }
        AppConfigHolder.defaultConfig.isFirstLaunch = true;
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back posts event 36 and finishes the screen; the key event is still passed to the
        // superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventMessage message = new EventMessage(36);
            EventBus.getDefault().post(message);
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage message) {
        // Runs on the main thread. Event 41 carries a message that is always toasted; the pay
        // state is reset only when that text equals the pay-cancel string. Event 60 just resets.
        // Event 93 ends the wait for a recurring result and redraws the header.
        int eventType = message.getEventType();
        switch (eventType) {
            case 41: {
                leavingPage = false;
                String msg = message.getMsg();
                if (msg.equals(getString(R.string.toast_coin_pay_cancel))) {
                    resetPayState();
                }
                ToastUtil.s(msg);
                break;
            }

            case 60: {
                resetPayState();
                break;
            }

            case 93: {
                waitingPayResult = false;
                LogUtil.e("viperror.EVENTBUS_VIP_MONTH_SUC=========");
                refreshUserInfo();
                break;
            }
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A "wx_pay_result" of 0 leaves the pay state as it is. Any other value, including the -1
        // default when the extra is missing, resets it.
        int wxPayResult = intent.getIntExtra("wx_pay_result", -1);
        MiscUtils3.logIntMessage("微信支付结果==", wxPayResult);
        if (wxPayResult == 0) {
            return;
        }
        resetPayState();
    }

    /**
     * Posted 500 ms after each pause and removed on each resume, so it runs only when the screen
     * stays in the background longer than half a second.
     */
    public final ForegroundCheckRunnable resumeRunnable = new ForegroundCheckRunnable(VipRechargeActivity.this, 0);

    @Override
    public final void onPause() {
        super.onPause();
        handler.postDelayed(resumeRunnable, 500);
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppConfig appConfig = AppConfigHolder.defaultConfig;
        // Clears the shared isFirstLaunch flag while this screen is showing; onDestroy sets it
        // back.
        appConfig.isFirstLaunch = false;
        jackTips.setVisibility(View.GONE);
        resumeFlag = true;
        handler.removeCallbacks(resumeRunnable);

        // The first resume while waiting only schedules ClickReenableTask 17 after 200 ms. Later
        // resumes re-fetch user info while monthRetryCount ≤ 15; for example, a second resume with
        // a count of 3 issues a query. resumedOnce is set after either branch.
        if (waitingPayResult) {
            if (!resumedOnce) {
                int delay = 200;
                handler.postDelayed(new ClickReenableTask(this, 17), delay);
            } else if (monthRetryCount <= 15) {
                // The baseline is re-read from the stored user before each query, so the
                // comparison in handleUserUpdate uses the most recently saved end time.
                refreshVipEndTime();

                LogUtil.e("viperror.loadVipData=========");
                String userId = appConfig.getUserId();
                if (!userId.equals("-1")) {
                    HashMap<String, String> loginParam = MiscUtils.newStringMap("user_id", userId, "member_id", userId);
                    loginParam.put("target", "a_lyds");
                    loginParam.put("current_version", AppVersionHolder.appVersion);
                    loginParam.put("channel", AppConfig.getChannel(this));
                    ((VipPresenter) getPresenter()).queryUserInfo(loginParam);
                }
            }
            resumedOnce = true;
        }
        // While a payment is loading, each resume shows a loading dialog and runs
        // ForegroundCheckRunnable task 1 after 2000 ms.
        if (payLoading) {
            LogUtil.e("支付结果请求。。。。。。。。。。。。");
            showCustomDialog("加载中...");
            handler.postDelayed(new ForegroundCheckRunnable(this, 1), 2000);
        }
    }

    /**
     * Decides whether a purchase went through by comparing the fetched end time with the cached
     * baseline. It then saves the user and redraws the header, and that redraw moves the baseline
     * up. Example: baseline 1000 and fetched 2000 count as success once; after the save the
     * baseline is 2000, so the same data arriving again is not counted twice.
     */
    public final void handleUserUpdate(User value) {
        // With no user data, the loading flag is cleared and the header is redrawn from stored
        // data; nothing is saved.
        if (value == null) {
            payLoading = false;
            refreshUserInfo();
            return;
        }
        VipInfo vipInfo = value.getVipInfo();
        long vipEndTime;
        if (vipInfo != null) {
            String endTime = vipInfo.getEnd_time();
            LogUtil.e("endTime2:" + endTime);
            // A non-numeric end_time throws here, before the user is saved. A missing VIP info
            // object counts as 0, which can never beat the baseline.
            vipEndTime = Long.parseLong(endTime);
        } else {
            vipEndTime = 0;
        }
        // Recurring path: each call counts toward the onResume polling limit. Success additionally
        // needs vipRootBean to be set; it opens the result page and stops the waiting.
        if (selectedKey == 13) {
            monthRetryCount++;
            if (vipEndTime > this.vipEndTime && vipRootBean != null) {
                Intent intent = new Intent(this, MonthPayResultActivity.class);
                intent.putExtra("act_content", discountAmount);
                intent.putExtra("act_type", true);
                startActivity(intent);
                waitingPayResult = false;
                NetworkUtils.sendEventWithType(this, "2022_vip_pay_month", "统计用户购买会员自动续费成功次数，成功开通一次，次数+1");
            }
        } else {
            // One-off path: the end time must be strictly greater than the baseline. Success shows
            // a toast, clears payLoading, sends the purchase events plus the source-specific event
            // for actContent, and posts event 83.
            if (vipEndTime > this.vipEndTime) {
                ToastUtil.s(getString(R.string.toast_coin_pay_suc));
                payLoading = false;
                NetworkUtils.sendEventWithType(this, "101_recharge", "VIP-支付");
                // 埋点代码.
                reportRechargeEvent(true);
                switch (actContent) {
                    case 1:
                        NetworkUtils.sendEventWithType(this, "2021_manager_vip_success", "音频管理_本地_更多_导出_开通会员_开通成功");
                        break;
                    case 2:
                        NetworkUtils.sendEventWithType(this, "2021_manager_vip_success", "音频管理_本地_更多_分享_开通会员_开通成功");
                        break;
                    case 3:
                        NetworkUtils.sendEventWithType(this, "2021_manager_vip_success", "音频管理_云端_语音转文字_开通会员_开通成功");
                        break;
                    case 4:
                        NetworkUtils.sendEventWithType(this, "2021_manager_vip_success", "音频管理_云端_分享_开通会员_开通成功");
                        break;
                    case 5:
                        NetworkUtils.sendEventWithType(this, "2021_home_vip_success", "现场录音_内部录制_开通会员_开通成功");
                        break;
                    case 6:
                        NetworkUtils.sendEventWithType(this, "2021_home_vip_success", "现场录音_麦克风&内部录制_开通会员_开通成功");
                        break;
                    case 7:
                        NetworkUtils.sendEventWithType(this, "2021_home_vip_success", "快速配音_保存_开通会员_开通成功");
                        break;
                    case 8:
                        NetworkUtils.sendEventWithType(this, "2021_manager_vip_success", "音频管理_音频编辑_分享_开通会员_开通成功");
                        break;
                    case 9:
                        NetworkUtils.sendEventWithType(this, "2021_manager_vip_success", "音频管理_音频编辑_导出_开通会员_开通成功");
                        break;
                    case 10:
                        NetworkUtils.sendEventWithType(this, "2021_manager_vip_success", "音频管理_音频编辑_音频转文字_开通会员");
                        break;
                    case 11:
                        NetworkUtils.sendEventWithType(this, "2021_manager_vip_success", "音频管理_本地_更多_语音转文字_开通会员_开通成功");
                        break;
                    case 12:
                        NetworkUtils.sendEventWithType(this, "2022_bluetooth_vip_second", "远程录音_开启_开通会员_开通成功");
                        break;
                    case 13:
                        NetworkUtils.sendEventWithType(this, "2022_record_denoise_vip_success", "首页_录音_录音降噪_开启_开通会员_前往开通_开通成功");
                        break;
                    case 14:
                        NetworkUtils.sendEventWithType(this, "2022_denoise_vip_success", "用户_首页_音频降噪_保存_前往开通会员_开通成功");
                        break;
                    case 15:
                        NetworkUtils.sendEventWithType(this, "2022_private_record_vip_second", "统计用户点击私密录音开启，跳转开通会员，并开通成功，开通一次，次数+1");
                        break;

                    case 16:
                        NetworkUtils.sendEventWithType(this, "2022_separation_vip_second", "统计用户点击全部导出，跳转开通会员，并开通成功，开通一次，次数+1");
                        break;

                    case 17:
                        NetworkUtils.sendEventWithType(this, "2022_separation_vip_second", "统计用户点击导出人声文件，跳转开通会员，并开通成功，开通一次，次数+1");
                        break;

                    case 18:
                        NetworkUtils.sendEventWithType(this, "2022_separation_vip_second", "统计用户点击导出伴奏文件，跳转开通会员，并开通成功，开通一次，次数+1");
                        break;

                    case 19:
                        NetworkUtils.sendEventWithType(this, "2023_voice_beautifier_second", "统计用户选择声音美化后点击开始录音，跳转开通会员，并开通成功，开通一次，次数+1");
                        break;
                }
                NetworkUtils.sendEventWithType(this, "2021_vip_center", monthCount + "个月支付成功");
                MiscUtils3.postEventMessage(83, EventBus.getDefault());
            }
        }
        LogUtil.e("viperror.saveUserInfo=========");
        // The user is saved before the redraw, so refreshUserInfo and its baseline refresh read
        // the new data.
        AppConfigHolder.defaultConfig.saveUser(value);

        refreshUserInfo();
    }

    @Override
    public final void showToast(String toast) {
        // Toasts come only from here, through ToastUtil.s.
        ToastUtil.s(toast);
    }

}
