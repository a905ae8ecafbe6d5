/*
 * Runs the first-launch agreement screen in fullscreen, shows a PrivacyDialog, and builds two
 * texts with clickable spans over the privacy-deal and service-deal phrases. The agree button
 * works only once the deal icon has been ticked. The first agreeing click greys the screen, fades
 * in the permission notice and requests READ_PHONE_STATE through PermissionHelper. A later
 * agreeing click, or a resume with pendingAgree set, calls enterApp. enterApp starts the SDKs,
 * stores is_agree_privacy and leaves for WelcomeActivity or GuideActivity. The refuse button opens
 * a RefuseDialog.
 */
package com.briretra.audiorecord.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.app.MyApplication;
import com.briretra.audiorecord.base.activity.BaseActivity;
import com.briretra.audiorecord.base.app.BaseApp;
import com.briretra.audiorecord.utils.AutoSizeUtil;
import com.briretra.audiorecord.utils.SPUtils;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.utils.permission.PermissionHelper;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import unnamed.ActionDispatcher;
import unnamed.PrivacyPermissionListener;
import unnamed.ActionDispatcher2;
import unnamed.PrivacyDialog;
import unnamed.RefuseDialog;
import unnamed.ActionDispatcher3;
import unnamed.MultiRoleCallback;
import unnamed.DownloadTracker;
import unnamed.AppConfigHolder;
import unnamed.ClickableLinkSpan;
import unnamed.MiscUtils3;
import unnamed.UserAgreementClick;

public class PrivacyActivity extends BaseActivity implements View.OnClickListener {

    public static final int INITIAL_STATE = 0;

    public LinearLayout rootLayout;
    public LinearLayout permissionToastLayout;
    public TextView agreeView, refuseView, toastText, dealText;
    public PrivacyDialog privacyDialog;
    public boolean dealAgreed = false;
    public ImageView dealIcon;
    /**
     * Becomes false after the first agreeing click with the icon ticked, so every later agreeing
     * click goes straight to enterApp whatever the permission result was.
     */
    public boolean firstAgreeClick = true;//是否第一次点击权限同意按钮
    public final String[] permissions = {Manifest.permission.READ_PHONE_STATE};
    /**
     * Read and cleared in onResume; when true at resume, enterApp runs once.
     */
    public boolean pendingAgree = false;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before any content is set, so this runs before
        // super.onCreate; any failure is only printed and the screen keeps its title bar.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.activity_privacy_layout;
    }

    @Override
    public final void initDatas() {

        agreeView = findViewById(R.id.privacy_agree);
        refuseView = findViewById(R.id.privacy_refuse);
        toastText = findViewById(R.id.privacy_toast);
        dealText = findViewById(R.id.privacy_deal_text);
        dealIcon = findViewById(R.id.privacy_deal_view);
        findViewById(R.id.privacy_space);
        rootLayout = findViewById(R.id.wel_root_layout);
        permissionToastLayout = findViewById(R.id.permission_toast_layout);
        agreeView.setOnClickListener(this);
        refuseView.setOnClickListener(this);
        dealIcon.setOnClickListener(this);
        rootLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_white));
        permissionToastLayout.setAlpha(0f);
        // The dialog is built at most once per activity instance; later calls reuse it and only
        // show it again.
        if (privacyDialog == null) {
            Reference reference = new WeakReference<>(this);
            PrivacyDialog dialog = new PrivacyDialog();
            dialog.initDialog((Activity) reference.get());
            privacyDialog = dialog;
        }
        // The dialog cannot be closed by a tap outside it, and its listener is set after show.
        privacyDialog.setOutsideCancelable(false);
        privacyDialog.show();
        privacyDialog.listener = new UserAgreementClick(this);

        String toastMessage = getString(R.string.privacy_toast);
        String privacyDealText = getString(R.string.xml_privacy_deal);
        String serviceDealText = getString(R.string.xml_service_deal);

        // Both deal phrases must occur inside privacy_toast; indexOf gives -1 for a missing
        // phrase, and setSpan rejects a negative start.
        int privacyToastIndex = toastMessage.indexOf(privacyDealText);
        int serviceToastIndex = toastMessage.indexOf(serviceDealText);
        SpannableString dealMessage = new SpannableString(toastMessage);
        // Example: if the privacy phrase starts at index 10 and is 6 characters long, the span
        // covers 10 up to 16; EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the
        // span.
        dealMessage.setSpan(new ClickableLinkSpan(new MultiRoleCallback(this, 4)), privacyToastIndex, privacyToastIndex + privacyDealText.length()
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dealMessage.setSpan(new ClickableLinkSpan(new ActionDispatcher2(this, 5)), serviceToastIndex, serviceToastIndex + serviceDealText.length()
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        toastText.setText(dealMessage);
        // Without LinkMovementMethod the TextView would not send taps to the ClickableSpans.
        toastText.setMovementMethod(LinkMovementMethod.getInstance());
        // Sets the background shown under a pressed link.
        toastText.setHighlightColor(Color.parseColor("#eeeeee"));//修改点击的背景色

        //文本是否同意
        String dealXmlMessage = getString(R.string.privacy_deal);
        // Same phrases located in the second text; the same -1 rule applies here.
        int privacyDealIndex = dealXmlMessage.indexOf(privacyDealText);
        int serviceDealIndex = dealXmlMessage.indexOf(serviceDealText);
        SpannableString spannableString = new SpannableString(dealXmlMessage);
        int linkColor = ContextCompat.getColor(this, R.color.color_font_B8BABF);
        // Three spans: everything before the privacy phrase, the privacy phrase, and the service
        // phrase; text between the two phrases and after the service phrase gets no span.
        spannableString.setSpan(new ClickableLinkSpan(linkColor, new ActionDispatcher3(this, 1)), 0, privacyDealIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableLinkSpan(linkColor, new ActionDispatcher(this, 0)), privacyDealIndex, privacyDealIndex + privacyDealText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableLinkSpan(linkColor, new UserAgreementClick(this)), serviceDealIndex, serviceDealIndex + serviceDealText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dealText.setText(spannableString);
        dealText.setMovementMethod(LinkMovementMethod.getInstance());
        // dealAgreed starts false, so a fresh screen shows the unselected icon.
        dealIcon.setImageResource(dealAgreed ? R.drawable.icon_pay_sel : R.drawable.icon_pay_nor);
    }

    //同意隐私政策后初始化并进入下一页
    public final void enterApp() {
        // Undoes the grey background and fades the permission notice out over 300 ms; onClick sets
        // both on the first agreeing click.
        rootLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_white));
        permissionToastLayout.animate().alpha(0f).setDuration(300).start();
        ((MyApplication) BaseApp.getInstance()).initSdks();
        AppConfig appConfig = AppConfigHolder.defaultConfig;
        // Stores the agreement flag so it persists beyond this activity.
        SPUtils.put("is_agree_privacy", Boolean.TRUE);
        // Tablets go to WelcomeActivity, and all other devices go to GuideActivity first.
        if (AutoSizeUtil.isTablet(PrivacyActivity.this)) {
            gotoActivity(WelcomeActivity.class);
        } else {
            gotoActivity(GuideActivity.class);
        }
        // Finishing keeps Back from returning to the agreement screen.
        finish();
    }

    @Override
    public void onClick(View v) {
        // A click that MiscUtils3 reports as a fast repeat is dropped.
        if (MiscUtils3.isFastDoubleClick(v)) return;
        switch (v.getId()) {
            case R.id.privacy_agree://同意协议
                if (dealAgreed) {
                    // First agreeing click: the background turns light grey, the notice fades in
                    // over 800 ms, and the phone-state permission is requested with the per_mobile
                    // explanation.
                    if (firstAgreeClick) {
                        rootLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_line_eee));//浅灰色
                        permissionToastLayout.animate().alpha(1f).setDuration(800).start();
                        PermissionHelper.reqPermission(this, new PrivacyPermissionListener(this), getString(R.string.per_mobile), permissions);
                    } else {
                        enterApp();
                    }
                    // Cleared in both branches, so the first agreeing click never calls enterApp
                    // directly.
                    firstAgreeClick = false;
                } else {
                    ToastUtil.showString(getString(R.string.privacy_deal_need_toast));
                }
                break;

            case R.id.privacy_refuse:
                // Refusing opens a RefuseDialog with isExit false.
                showRefuseDialog(getString(R.string.privacy_dialog_title_deal), getString(R.string.privacy_dialog_content_deal),
                        getString(R.string.privacy_dialog_other_deal), getString(R.string.dialog_btn_dismiss), getString(R.string.dialog_btn_think), false);
                break;

            case R.id.privacy_deal_view://同意用户协议点击事件
                // Each tap flips the tick, and the icon is redrawn to match.
                dealAgreed = !dealAgreed;
                dealIcon.setImageResource(dealAgreed ? R.drawable.icon_pay_sel : R.drawable.icon_pay_nor);
                break;
        }
    }

    /**
     * Fills the RefuseDialog fields before initDialog, shows it, and then attaches a
     * DownloadTracker that gets isExit and this dialog instance.
     */
    public final void showRefuseDialog(String title, String content, String txtOk, String txtCancel, String txtOther, boolean isExit) {
        Reference reference = new WeakReference<>(this);
        RefuseDialog refuseDialog = new RefuseDialog();
        refuseDialog.txtCancel = "";
        refuseDialog.txtOther = "";
        refuseDialog.isExit = false;
        refuseDialog.title = title;
        refuseDialog.content = content;
        refuseDialog.txtOk = txtOk;
        refuseDialog.txtCancel = txtCancel;
        refuseDialog.txtOther = txtOther;
        refuseDialog.isExit = isExit;
        refuseDialog.initDialog((Activity) reference.get());
        refuseDialog.showWithBg();
        refuseDialog.setOutsideCancelable(false);
        refuseDialog.clickListener = new DownloadTracker(PrivacyActivity.this, isExit, refuseDialog);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (pendingAgree) {
            enterApp();
        }
        // Cleared whether or not enterApp ran, so one set flag causes at most one entry.
        pendingAgree = false;
    }
}
