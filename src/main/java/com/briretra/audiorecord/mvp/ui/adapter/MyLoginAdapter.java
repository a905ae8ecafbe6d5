/*
 * Replaces the stock one-tap login screen of the verify SDK's LoginAdapter with the app's own
 * layout, adapter_login_layout. onCreate asks for portrait and then for sensor orientation. It
 * caches the SDK's views in init and gives the window a transparent status bar. It then hides the
 * SDK body and title, inflates the own layout into the SDK container and wires it up in
 * initOwnView. initOwnView reads the views and activity cached by init, so init has to run first.
 * Font sizes and spacings measured on the first build are stored in the shared AppConfig, and
 * later builds are resized to those values.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.graphics.ColorUtils;

import cn.peldevo.verify.ui.AgreementPage;
import cn.peldevo.verify.ui.component.LoginAdapter;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.MobLayoutParams;
import com.briretra.audiorecord.utils.DisplayUtil;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.OperatorUtils;
import com.mob.MobSDK;

import unnamed.AppConfigHolder;
import unnamed.UserAgreementSpan;
import unnamed.PrivacyPolicySpan;
import unnamed.LoginLinkSpan;
import unnamed.WindowUtils;
import unnamed.QQLoginClickListener;
import unnamed.WXLoginClickListener;
import unnamed.ChangeAccountLoginClickListener;
import unnamed.LoginAgreementClickListener;
import unnamed.LoginBackClickListener;
import unnamed.LoginClickListener;

public class MyLoginAdapter extends LoginAdapter {

    /**
     * Operator agreement address. It is set only in buildSpanString, from the cellular operator
     * type.
     */
    private String url;

    /**
     * Views and values owned by the SDK base class. They are filled in by init and stay null until
     * onCreate runs.
     */
    private ViewGroup vgBody;
    private LinearLayout vgContainer;
    private Activity activity;
    private RelativeLayout rlTitle;
    private Button  btnLogin;
    private TextView  tvSecurityPhone;
    private CheckBox cbAgreement;
    private String operator;
    private TextView  slogan;
    private ImageView backView;

    /**
     * Static accessors that expose this adapter's private views and url to outside code, such as
     * the listeners and spans built with this adapter. Each one returns null until onCreate has
     * run init and initOwnView.
     */
    public static Button getLoginButton(MyLoginAdapter loginAdapter) {
        return loginAdapter.btnLogin;
    }

    public static CheckBox getAgreementBox(MyLoginAdapter loginAdapter) {
        return loginAdapter.cbAgreement ;
    }

    public static ImageView getOwnBackView(MyLoginAdapter adapter){
        return adapter.mMyBackView;
    }

    public static ImageView getAgreementIcon(MyLoginAdapter adapter){
        return adapter.mMyagreementCb;
    }

    public static TextView getSwitchAccView(MyLoginAdapter adapter){
        return adapter.switchAcc;
    }

    /**
     * Null until buildSpanString has run. It also stays null if the operator type was none of 1, 2
     * or 3 on that call.
     */
    public static String getAgreementUrl(MyLoginAdapter adapter){
        return adapter.url;
    }

    private TextView switchAcc;

    private View contentView;

    /**
     * Views from the app's own inflated layout, looked up in initOwnView.
     */
    private ImageView mMyBackView;
    private TextView mMyPhoneText;
    private TextView mMyLoginText;
    private TextView mMyAgreement;
    private TextView mMyChangeAccout;
    /** 微信登录 */
    private LinearLayout    mMyWXLogin;
    /** QQ登录 */
    private LinearLayout    mMyQQLogin;
    /** 协议勾选图标 */
    private ImageView       mMyagreementCb;
    /** 广告语 */
    private TextView        mMySloganText;
    /** 其他方式登录 */
    private TextView        mMyOtherText;
    /** 顶部空行 */
    private View            mMyTopSpace;
    /** 协议父布局 */
    private LinearLayout    mMyAgrLayout;

    /**
     * Caches the SDK-provided views. It must run before setImmTheme and initOwnView, because both
     * use activity, vgContainer and the cached SDK views. The container is cast to LinearLayout,
     * so a container of any other type throws here.
     */
    private void init() {
        vgBody = getBodyView();
        vgContainer = (LinearLayout) getContainerView();
        activity = getActivity();
        rlTitle = getTitlelayout();
        btnLogin = getLoginBtn();
        tvSecurityPhone = getSecurityPhoneText();
        cbAgreement = getAgreementCheckbox();
        operator = getOperatorName();
        slogan = getSloganText();
        backView = getLeftCloseImage();
        switchAcc = getSwitchAccText();
    }

    /**
     * Looks up the own views in contentView, which onCreate must have inflated first.
     */
    private void initOwnView() {
        mMyBackView = contentView.findViewById(R.id.login_back);
        mMyPhoneText = contentView.findViewById(R.id.mob_phone);
        mMyLoginText = contentView.findViewById(R.id.mob_login);
        mMyAgreement = contentView.findViewById(R.id.mob_agreement);
        mMyChangeAccout = contentView.findViewById(R.id.mob_change_account);
        mMyagreementCb = contentView.findViewById(R.id.login_deal_view);
        mMyQQLogin = contentView.findViewById(R.id.login_other_qq);
        mMyWXLogin = contentView.findViewById(R.id.login_other_wx);
        mMySloganText = contentView.findViewById(R.id.mob_slogan);
        mMyOtherText = contentView.findViewById(R.id.mob_other_text);
        mMyTopSpace = contentView.findViewById(R.id.mob_top_space);
        mMyAgrLayout = contentView.findViewById(R.id.mob_agreement_layout);
        // The agreement starts unticked in both places: the own icon shows the normal image and
        // the SDK's hidden checkbox is unchecked.
        mMyagreementCb.setImageResource(R.drawable.icon_login_deal_nor);
        cbAgreement.setChecked(false);
        // Copies the masked number from the hidden SDK text view. onResume copies it again.
        mMyPhoneText.setText(tvSecurityPhone.getText());
        mMyAgreement.setText(buildSpanString());
        // Without LinkMovementMethod, the clickable spans from buildSpanString would receive no
        // taps.
        mMyAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        setMyViewListener();
        // On the first call no params are stored yet. The current pixel text sizes and the
        // dp-to-pixel sizes of 75, 44, 40, 50 and 60 dp are recorded. Later calls reuse the stored
        // object unchanged.
        AppConfig appConfig = AppConfigHolder.defaultConfig;
        MobLayoutParams layoutParams = appConfig.mobLayoutParams;
        if (layoutParams == null) {
            layoutParams = new MobLayoutParams();
            layoutParams.setPhoneFontSize(mMyPhoneText.getTextSize());
            layoutParams.setsLoganFontSize(mMySloganText.getTextSize());
            layoutParams.setLoginFontSize(mMyLoginText.getTextSize());
            layoutParams.setChangeAccFontSize(mMyChangeAccout.getTextSize());
            layoutParams.setAgreementFontSize(mMyAgreement.getTextSize());
            layoutParams.setOtherFontSize(mMyOtherText.getTextSize());
            layoutParams.setTopSpaceHeight(DisplayUtil.dip2px(activity,75));
            layoutParams.setLoginHeight(DisplayUtil.dip2px(activity,44));
            layoutParams.setMar40dp(DisplayUtil.dip2px(activity,40));
            layoutParams.setMar50dp(DisplayUtil.dip2px(activity,50));
            layoutParams.setMar60dp(DisplayUtil.dip2px(activity,60));

        }
        appConfig.mobLayoutParams = layoutParams;
        LogUtil.e( "登录界面.字体：" + mMyPhoneText.getTextSize() + ",保存size=" + layoutParams.getPhoneFontSize());
        LogUtil.e( "登录界面.登录按钮高度：" + mMyLoginText.getHeight()+",44dp=="+DisplayUtil.dip2px(activity,44));
        // On the first build the two sizes are equal, so nothing is refitted. Later, if the phone
        // text inflates at 54px but 48px is stored, fitLoginViews reapplies every stored size and
        // spacing.
        if (mMyPhoneText.getTextSize() != layoutParams.getPhoneFontSize()) {
            fitLoginViews(layoutParams);
        }
        // Copies the slogan text from the hidden SDK slogan view.
        mMySloganText.setText(slogan.getText().toString());

    }


    /**
     * Stored sizes are pixels. Each one is converted back to sp with px2sp and then set in sp
     * units.
     */
    private void fitLoginViews(MobLayoutParams layoutParams) {
        LogUtil.e( "登录界面.适配开始");
        mMyPhoneText.setTextSize(TypedValue.COMPLEX_UNIT_SP, DisplayUtil.px2sp(activity,layoutParams.getPhoneFontSize()));
        mMySloganText.setTextSize(TypedValue.COMPLEX_UNIT_SP, DisplayUtil.px2sp(activity,layoutParams.getsLoganFontSize()));
        mMyLoginText.setTextSize(TypedValue.COMPLEX_UNIT_SP, DisplayUtil.px2sp(activity,layoutParams.getLoginFontSize()));
        mMyChangeAccout.setTextSize(TypedValue.COMPLEX_UNIT_SP, DisplayUtil.px2sp(activity,layoutParams.getChangeAccFontSize()));
        mMyAgreement.setTextSize(TypedValue.COMPLEX_UNIT_SP, DisplayUtil.px2sp(activity,layoutParams.getAgreementFontSize()));
        mMyOtherText.setTextSize(TypedValue.COMPLEX_UNIT_SP, DisplayUtil.px2sp(activity,layoutParams.getOtherFontSize()));
        // 设置顶部空行高度
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layoutParams.getTopSpaceHeight());
        mMyTopSpace.setLayoutParams(llp);

        llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layoutParams.getLoginHeight());
        llp.leftMargin = layoutParams.getMar40dp();
        llp.rightMargin = layoutParams.getMar40dp();
        mMyLoginText.setLayoutParams(llp);

        llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llp.topMargin = layoutParams.getMar50dp();
        llp.leftMargin = layoutParams.getMar60dp();
        llp.rightMargin = layoutParams.getMar60dp();
        mMyAgrLayout.setLayoutParams(llp);

    }



    /**
     * Builds the agreement line by appending the operator's terms name to the
     * xml_service_terms_looked prefix. The whole line is colored grey. The service deal, the
     * privacy deal and the operator name are each recolored and made clickable. Every range comes
     * from indexOf on the composed text, so the prefix string resource has to contain both the
     * deal and the privacy names.
     */
    private SpannableString buildSpanString() {
        String deal = activity.getString(R.string.xml_service_deal);
        String privacyStatement = activity.getString(R.string.xml_privacy_deal);
        String operatorText = "";
        // Types 1, 2 and 3 each pick an operator name and agreement url. Any other type leaves
        // operatorText empty and url unchanged. In that case indexOf("") is 0, so the operator
        // spans become zero-length at the start of the text.
        if (OperatorUtils.getCellularOperatorType() == 1) {
            operatorText = activity.getString(R.string.xml_service_terms_yidong);
            url = "https://wap.cmpassport.com/resources/html/contract.html";
        } else if (OperatorUtils.getCellularOperatorType() == 2) {
            operatorText = activity.getString(R.string.xml_service_terms_liantong);
            url = "https://ms.zzx9.cn/html/oauth/protocol2.html";
        } else if (OperatorUtils.getCellularOperatorType() == 3) {
            operatorText = activity.getString(R.string.xml_service_terms_dianxin);
            url = "https://e.189.cn/sdk/agreement/content.do?type=main&appKey=&hidetop=true&returnUrl=";
        }
        String newOperatorText = activity.getString(R.string.xml_service_terms_looked) + operatorText;

        // Colors are resolved through the MobSDK context, not the activity.
        int textNormalColor = MobSDK.getContext().getResources().getColor(R.color.color_font_80929c);
        int dealColor = MobSDK.getContext().getResources().getColor(R.color.color_font_21A0F5);

        SpannableString spannableString = new SpannableString(newOperatorText);
        int dealStartIndex = newOperatorText.indexOf(deal);
        int privacyStatementIndex = newOperatorText.indexOf(privacyStatement);
        int operatorTextIndex = newOperatorText.indexOf(operatorText);
        // The grey span covers the whole text, and the highlight and click spans are layered over
        // their own ranges.
        spannableString.setSpan(new ForegroundColorSpan(textNormalColor), 0, newOperatorText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(dealColor), dealStartIndex,
                dealStartIndex + deal.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UserAgreementSpan(),
                dealStartIndex, dealStartIndex + deal.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(dealColor), privacyStatementIndex,
                privacyStatementIndex + privacyStatement.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new PrivacyPolicySpan(),
                privacyStatementIndex, privacyStatementIndex + privacyStatement.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(dealColor), operatorTextIndex, operatorTextIndex + operatorText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LoginLinkSpan is given this adapter.
        spannableString.setSpan(new LoginLinkSpan(this), operatorTextIndex, operatorTextIndex + operatorText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Public entry that opens an agreement page with no title.
     */
    public static void openAgreement(String path) {
        gotoAgreementPage(path, "");
    }

    /**
     * A null or empty url is ignored. The title extra is added only when the title is non-empty.
     * The page is shown with the MobSDK context, not the activity.
     */
    private static void gotoAgreementPage(String url, String title) {
        if(TextUtils.isEmpty(url))return ;
        AgreementPage agreementPage = new AgreementPage();
        Intent intent = new Intent();
        intent.putExtra("extra_agreement_url", url);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("privacy", title);
        }
        agreementPage.show(MobSDK.getContext(), intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The portrait request is wrapped so that a failure is only logged. requestOrientation
        // below then switches to sensor orientation.
        try {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // init must come first: setImmTheme uses vgContainer, and the hide calls use vgBody and
        // rlTitle.
        init();
        setImmTheme();
        requestOrientation();
        //隐藏原布局
        vgBody.setVisibility(View.GONE);
        //隐藏原标题栏
        rlTitle.setVisibility(View.GONE);

        // The content view is added to the container before initOwnView, which looks its children
        // up.
        contentView = View.inflate(activity, R.layout.adapter_login_layout, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        vgContainer.setGravity(Gravity.CENTER);
        vgContainer.addView(contentView, lp);

        initOwnView();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the masked number each time the screen returns, in case the SDK view changed
        // meanwhile.
        mMyPhoneText.setText(tvSecurityPhone.getText());

        LogUtil.e("登录界面.显示。。。" );
    }

    /**
     * 修改状态栏颜色
     */
    public void setStatusBar(@ColorInt int statusColor) {
        // Acts only on M and above. A color with luminance at or above 0.5 gets the
        // light-status-bar flag, so white (1.0) gives dark icons and black (0) clears the flags.
        // setSystemUiVisibility replaces the whole flag set, so the layout flags set by
        // setImmTheme are dropped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().setStatusBarColor(statusColor);
            if (isLightColor(statusColor)) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                activity.getWindow().getDecorView().setSystemUiVisibility(0);
            }
        }
    }

    /**
     * 根据颜色值判断颜色深浅
     */
    private boolean isLightColor(@ColorInt int color) {
        // The 0.5 threshold splits light from dark. For example, a mid grey of luminance about 0.2
        // counts as dark.
        return ColorUtils.calculateLuminance(color) >= 0.5;
    }

    /**
     * Sensor orientation follows device rotation. It overrides the portrait request made earlier
     * in onCreate.
     */
    private void requestOrientation() {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    /**
     * Draws the content under a transparent status bar. On M and above the second
     * setSystemUiVisibility replaces the first: it keeps LAYOUT_FULLSCREEN and adds light status
     * bar icons, but drops LAYOUT_STABLE. setFitsSystemWindows on the container lets it pad for
     * the status bar. On P and above the window attributes are adjusted through WindowUtils and
     * written back.
     */
    private void setImmTheme() {
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags( WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
           activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN );
        }
        vgContainer.setFitsSystemWindows(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            WindowUtils.applyShortEdgesCutout(attributes);
            activity.getWindow().setAttributes(attributes);
        }
    }

    /**
     * The back, login, change-account and agreement-icon listeners receive this adapter. The QQ
     * and WX listeners are built without it.
     */
    private void setMyViewListener(){
        mMyBackView.setOnClickListener(new LoginBackClickListener(this));
        mMyLoginText.setOnClickListener(new LoginClickListener(this));
        mMyChangeAccout.setOnClickListener(new ChangeAccountLoginClickListener(this));
        mMyagreementCb.setOnClickListener(new LoginAgreementClickListener(this));
        mMyQQLogin.setOnClickListener(new QQLoginClickListener());
        mMyWXLogin.setOnClickListener(new WXLoginClickListener());
    }
}
