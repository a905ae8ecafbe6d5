/*
 * Shows the signed-in user's profile and lets each row open an editor, a dialog, a popup or
 * another screen. initDatas binds the views, routes every row's click to onClick, registers for
 * bus events and builds the native ad manager once. onResume reads the user again from
 * AppConfigHolder.defaultConfig and refreshes every field, so changes made on other screens appear
 * on return. A new avatar comes through a chain: bus event 47 shows a camera prompt, event 85
 * opens the gallery picker, and onActivityResult sends the picked path to the upload request
 * through the presenter's model. The user field is set only in onResume and is read by the upload,
 * the edit launcher and the gender label.
 */
package com.briretra.audiorecord.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BaseModel;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseView;
import com.briretra.audiorecord.base.activity.MvpBaseActivity;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.appinfo.DiscoverData;
import com.briretra.audiorecord.bean.user.User;
import com.briretra.audiorecord.mvp.presenter.UserInfoPresenter;
import com.briretra.audiorecord.utils.GlideEngine;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.MyImageLoader;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.TimeUtils;
import com.briretra.audiorecord.utils.ToastUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActionDispatcher;
import unnamed.ActionDispatcher3;
import unnamed.NativeAdSequence;
import unnamed.AppAdManager;
import unnamed.AppConfigHolder;
import unnamed.AppVersionHolder;
import unnamed.AvatarUploadTokenCallback;
import unnamed.BottomMenuPopup;
import unnamed.AskDialog;
import unnamed.GenderUpdater;
import com.trello.rxlifecycle3.LifecycleTransformer;
import unnamed.MiscUtils3;
import unnamed.MultiTypeHandler;
import unnamed.NetworkUtils;
import unnamed.PhoneBindDialog;
import unnamed.RetrofitProvider;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TextBuilderUtil;
import unnamed.UserInfoView;

public class UserInfoActivity extends MvpBaseActivity implements UserInfoView, View.OnClickListener {

    public static final int DEFAULT_FLAG = 0;

    public CardView logoutLayout ;

    public ImageView avatarView ;
    public TextView idText ;
    public TextView nicknameText ;
    public TextView genderText ;
    public TextView addressText ;
    public TextView phoneText ;
    public TextView qqText ;
    public TextView emailText ;

    public LinearLayout avatarLayout ;
    public LinearLayout nicknameLayout ;
    public LinearLayout genderLayout ;
    public LinearLayout addressLayout ;
    public LinearLayout phoneLayout ;
    public LinearLayout qqLayout ;
    public LinearLayout emailLayout ;

    public LinearLayout rootLayout ;
    public ImageView topLeftView ;
    public TextView titleText ;

    public LinearLayout centerLayout ;
    public View centerLine ;

    public TextView vipTimeText ;
    public TextView vipText ;
    public LinearLayout vipLayout ;

    public ImageView phoneRightImage ;

    public FrameLayout adContainer;


    /**
     * Built on the first logout click and reused after that; its listener is replaced on every
     * click, just before show.
     */
    public AskDialog logoutDialog;
    /**
     * Built the first time bus event 47 arrives and reused for later events.
     */
    public AskDialog cameraDialog ;


    /**
     * Built on the first gender-row click; its GenderUpdater listener is attached once, at
     * creation.
     */
    public BottomMenuPopup genderPopup ;

    public HashMap paramsMap;

    /**
     * Snapshot taken in onResume, and null when no user is stored; the upload and openModifyInfo
     * check for null before using it.
     */
    public User user ;
    @Override
    public final BaseView createView() {
        return this;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.activity_user_info;
    }

    @Override
    public final void initDatas() {

        logoutLayout = findViewById(R.id.user_info_logout_layout);
        avatarView = findViewById(R.id.user_info_avatar_view);
        idText = findViewById(R.id.user_info_id_text);
        nicknameText = findViewById(R.id.user_info_nickname);
        genderText = findViewById(R.id.user_info_gender_text);
        addressText = findViewById(R.id.user_info_address_text);
        phoneText = findViewById(R.id.user_info_phone_text);
        qqText = findViewById(R.id.user_info_qq_text);
        emailText = findViewById(R.id.user_info_email_text);

        avatarLayout = findViewById(R.id.user_info_avatar_layout);

        nicknameLayout = findViewById(R.id.user_info_nickname_layout);
        genderLayout = findViewById(R.id.user_info_gender_layout);
        addressLayout = findViewById(R.id.user_info_address_layout);
        phoneLayout = findViewById(R.id.user_info_phone_layout);
        qqLayout = findViewById(R.id.user_info_qq_layout);
        emailLayout = findViewById(R.id.user_info_email_layout);

        rootLayout = findViewById(R.id.user_info_root_layout);

        topLeftView = findViewById(R.id.top_left_view);
        titleText = findViewById(R.id.top_title_text);


        centerLayout = findViewById(R.id.user_info_center_layout);
        centerLine = findViewById(R.id.center_line);

        vipTimeText = findViewById(R.id.user_info_vip_time);
        vipText = findViewById(R.id.user_info_vip_text);
        vipLayout = findViewById(R.id.user_info_vip_layout);

        phoneRightImage = findViewById(R.id.user_info_phone_right);

        adContainer = findViewById(R.id.user_info_ad_container);


        logoutLayout.setOnClickListener(this);
        avatarLayout.setOnClickListener(this);
        nicknameLayout.setOnClickListener(this);
        genderLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        emailLayout.setOnClickListener(this);
        topLeftView.setOnClickListener(this);

        centerLayout.setOnClickListener(this);
        vipLayout.setOnClickListener(this);

        // Paired with unregisterEventBus in onDestroy; while registered, onMessageEvent receives
        // the avatar-flow events on the main thread.
        registerEventBus(this);


        NetworkUtils.sendEvent("main_user_info");


        topLeftView.setVisibility(View.VISIBLE);
        topLeftView.setImageResource(R.drawable.icon_back_black);
        titleText.setText(getString(R.string.user_ifno_title_name));

        // The security-center row and its divider show only when discover data exists and its
        // security_center value equals "1". For example, "0" hides both. When discoverData is
        // null, both keep the visibility set in the layout.
        DiscoverData cData = AppConfigHolder.defaultConfig.discoverData;
        if(cData != null){
            String security_center = cData.getCancellation().getSecurity_center();
            boolean allowSc = security_center.equals("1") ;
            centerLayout.setVisibility(allowSc ?View.VISIBLE:View.GONE);
            centerLine.setVisibility(allowSc ?View.VISIBLE:View.GONE);
        }

        // The null check builds the ad manager only once even if initDatas runs again; onDestroy
        // releases it.
        if(adHelper == null){
            adHelper = AppAdManager.buildNativeAdManager(this,getSupportFragmentManager(),adContainer, 67,"PLACEHOLDER_USER_INFO_AD_ID_1","PLACEHOLDER_USER_INFO_AD_ID_2",
                    "PLACEHOLDER_USER_INFO_AD_ID_3", "PLACEHOLDER_USER_INFO_AD_ID_4","PLACEHOLDER_USER_INFO_AD_ID_5","PLACEHOLDER_USER_INFO_AD_ID_6");
        }



    }

    public NativeAdSequence adHelper ;


    /**
     * Passed to forResult when the gallery opens on event 85, and matched in onActivityResult to
     * recognise the picker's result.
     */
    public static final int ADDRESS_CAMERA = 188;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode ==  RESULT_OK){
            switch (requestCode) {
                case ADDRESS_CAMERA: {
                    LocalMedia localMedia = PictureSelector.obtainSelectorList(data).get(0);
                    if (localMedia.isCompressed()) {
                        LogUtil.e("压缩");
                        avatarPath = localMedia.getCompressPath();
                    } else {
                        LogUtil.e("正常");
                        avatarPath = localMedia.getPath();
                    }
                    StringBuilder messageBuild = new StringBuilder("图片路径=");
                    TextBuilderUtil.appendAndLogInfo(avatarPath, messageBuild);

                    // The upload needs the user's id as member_id, so no request is built when no
                    // user is loaded.
                    if(user != null){

                        showCustomDialog(getString(R.string.dialog_title_avater));


                        HashMap<String, String> params = new HashMap<>();
                        params.put("type", "avatar");
                        params.put("member_id", user.getId());
                        params.put("target", "a_lyds");
                        params.put("current_version", AppVersionHolder.appVersion);
                        UserInfoPresenter presenter = (UserInfoPresenter) getPresenter();
                        // The field is copied into a local before the callback is built, so the
                        // callback keeps the path picked at this point.
                        String path = avatarPath;
                        // When the presenter no longer has a view, no request is sent.
                        if(presenter.getView() != null){
                            BaseModel model = presenter.model;
                            Context context = presenter.context;
                            // The transformer comes from the view's bindLifecycle and is handed to
                            // subscribeNoDialog together with the upload call and the callback.
                            LifecycleTransformer lifecycleProvider = ((UserInfoView) presenter.getView()).bindLifecycle();
                            AvatarUploadTokenCallback callback = new AvatarUploadTokenCallback(presenter, path);
                            model.subscribeNoDialog( context, RetrofitProvider.getServiceA().uploadAvatar(params),callback ,lifecycleProvider);
                        }
                    }

                    break;
                }
            }
        }
    }

    /**
     * Most recently picked image path, written in onActivityResult before the upload starts.
     */
    public String avatarPath;

    @Override
    public void onClick(View v) {


        if (MiscUtils3.allowClick(v)) {
            return;
        }
        int vid = v.getId();
        if(vid == R.id.top_left_view){
            // The back arrow finishes with RESULT_OK and an empty Intent, the same result the back
            // key gives in onKeyDown.
            setResult(RESULT_OK, new Intent());
            finish();
        }else if(vid == R.id.user_info_logout_layout){

            if(logoutDialog == null){
                Reference reference = new WeakReference<>(this);
                AskDialog dialog = new AskDialog();
                dialog.title = getString(R.string.dialog_title_toast);
                dialog.message = getString(R.string.dialog_account_checkout);
                dialog.initDialog((Activity) reference.get());
                logoutDialog = dialog;
            }
            logoutDialog.listener = new ActionDispatcher3(this,17);
            logoutDialog.show();
        }else if(vid == R.id.user_info_avatar_layout){
            startActivity(new Intent(this, AvatarActivity.class));
        }else if(vid == R.id.user_info_nickname_layout){
            openModifyInfo(1);
        }else if(vid == R.id.user_info_gender_layout){

            // The popup is anchored at the bottom of rootLayout; it is created once and shown
            // again on later clicks.
            if(genderPopup == null){
                BottomMenuPopup popup = new BottomMenuPopup();
                popup.initPopWindow(this);
                genderPopup = popup;
                popup.mListener = new GenderUpdater(this);
            }
            genderPopup.showBottom(rootLayout);
        }else if(vid == R.id.user_info_address_layout){
            openModifyInfo(4);
        }else if(vid == R.id.user_info_phone_layout){
            // A new dialog is built on every click, and tapping outside it does not dismiss it.
            PhoneBindDialog phoneBindDialog = new PhoneBindDialog(this);
            phoneBindDialog.setOutsideCancelable(false);
            phoneBindDialog.listener = new MultiTypeHandler(this,11);

            phoneBindDialog.showNullBackground();
        }else if(vid == R.id.user_info_qq_layout){
            openModifyInfo(2);
        }else if(vid == R.id.user_info_email_layout){
            openModifyInfo(3);
        }else if(vid == R.id.user_info_center_layout){
            Intent intent1 = new Intent(this, UserCenterActivity.class);
            // Opens the user center with home_come_type set to 0.
            intent1.putExtra("home_come_type", 0);
            startActivity(intent1);
        }else if(vid == R.id.user_info_vip_layout){
            VipRechargeActivity.start(this);
            // Opens the recharge screen and also logs a typed event for this entry point.
            NetworkUtils.sendEventWithType(this,"101_recharge","VIP-个人资料-入口");
        }

    }






    @Override
    public final void onDestroy() {
        unregisterEventBus(this);
        if(adHelper != null){
            adHelper.release();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sets RESULT_OK and finishes, and the key event is then still passed to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage message){
        switch (message.getEventType()){
            case 47:{
                // The prompt is built once. Its listener is assigned after show, and a new
                // listener replaces the old one on each event.
                if(cameraDialog == null){
                    Reference reference = new WeakReference<>(this);
                    AskDialog dialog = new AskDialog();
                    dialog.title = getString(R.string.dialog_title_toast);
                    dialog.message = getString(R.string.per_use_camera);
                    dialog.cancelText = getString(R.string.audio_del_cancel);
                    dialog.sureText = getString(R.string.per_allow);
                    dialog.initDialog((Activity) reference.get());
                    cameraDialog = dialog;
                }
                cameraDialog.show();
                cameraDialog.listener = new ActionDispatcher(this,15);
                break;
            }
            case 85:{
                // Opens an image-only gallery using the Glide engine; the picked result comes back
                // in onActivityResult under ADDRESS_CAMERA.
                PictureSelector.create(this).openGallery(SelectMimeType.ofImage()).setImageEngine(GlideEngine.createGlideEngine()).forResult(ADDRESS_CAMERA);
                break;
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Read on every resume, not only at creation, so edits saved by ModifyUserInfoActivity or
        // AvatarActivity show up here.
        user = AppConfigHolder.defaultConfig.getUser();
        if(user != null){
            MyImageLoader.loadCircleImage(user.getAvatar(),avatarView);
            idText.setText(user.getHorizonId());
            nicknameText.setText(user.getNickname());
            // Called only inside the null check, which user.getSex() in updateGenderText depends
            // on.
            updateGenderText();
            // An empty address, QQ or email shows the "set" prompt string instead of the value.
            addressText.setText(TextUtil.isEmpty(user.getAddress()) ? getString(R.string.xml_user_info_set): user.getAddress());
            qqText.setText(TextUtil.isEmpty(user.getQq()) ? getString(R.string.xml_user_info_set): user.getQq());
            emailText.setText(TextUtil.isEmpty(user.getEmail()) ? getString(R.string.xml_user_info_set): user.getEmail());
            // With no mobile number, the row shows a prompt in the accent color with one right
            // icon. Otherwise it shows the number masked by addStarPhone, in the normal font
            // color, with the other icon.
            if(TextUtil.isEmpty(user.getMobile())){
                phoneText.setTextColor(ContextCompat.getColor(this,R.color.color_bg_3ADBBA));
                phoneText.setText(getString(R.string.xml_user_info_set_phone));
                phoneRightImage.setImageResource(R.drawable.icon_user_info_mobile_right);
            }else{
                phoneText.setText(TextUtil.addStarPhone(user.getMobile()));
                phoneText.setTextColor(ContextCompat.getColor(this,R.color.color_font_333));
                phoneRightImage.setImageResource(R.drawable.icon_user_info_cancel_right);
            }

            // These defaults hold unless the switch below changes them: the time line is visible
            // and the button says renew.
            vipTimeText.setVisibility(View.VISIBLE);
            vipText.setText(getString(R.string.user_ifno_vip_renew));
            // The end time is formatted once and used by both the "4" and "2" messages.
            String shortTimeFormat = TimeUtils.getShortTimeFormat(user.getVipInfo().getEnd_time());
            String vipStatus = user.getVipStatus();

            // Status "4" highlights the date inside the expiry tip. "1" switches the button to
            // open and hides the time line. "2" highlights the retry text inside the expired tip.
            // Any other status hides the time line. INVISIBLE keeps the line's space in the
            // layout.
            switch (vipStatus) {
                case "4":
                    String vipExpireTip = getString(R.string.other_vip_expire, shortTimeFormat);
                    vipTimeText.setText(highlightText(vipExpireTip, shortTimeFormat));
                    break;
                case "1":
                    vipText.setText(getString(R.string.user_ifno_vip_open));
                    vipTimeText.setVisibility(View.INVISIBLE);
                    break;
                case "2":
                    String vipExpiredTip = getString(R.string.other_vip_expired, shortTimeFormat);
                    String retryOpenTip = getString(R.string.other_vip_expired_text);
                    vipTimeText.setText(highlightText(vipExpiredTip, retryOpenTip));

                    break;
                default:
                    vipTimeText.setVisibility(View.INVISIBLE);
                    break;
            }
        }


    }

    /**
     * Colors the first occurrence of highlightText in text and nothing else. For example, text
     * "abcXYZ" with "XYZ" gives start 3 and a span from 3 to 6. If highlightText is absent,
     * indexOf gives -1 and setSpan rejects the range, so callers must pass a substring of text.
     */
    public final SpannableString highlightText(String text, String highlightText) {
        int start = text.indexOf(highlightText);
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_font_FF5050));
        spannableString.setSpan(colorSpan, start, start + highlightText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    /**
     * Maps "1", "0" and "2" to their gender strings; any other value leaves the label's previous
     * text unchanged.
     */
    public final void updateGenderText(){
        switch (user.getSex()){
            case "1":
                genderText.setText(getString(R.string.dialog_gender_man));
                break;
            case "0":
                genderText.setText(getString(R.string.dialog_gender_female));
                break;
            case "2":
                genderText.setText(getString(R.string.dialog_gender_default));
                break;
            default:
                break;
        }
    }


    @Override
    public final void showToast(String message) {
        ToastUtil.s(message);
    }


    /** 1 昵称 2 QQ 3 邮箱 4 地址*/
    public final void openModifyInfo(int actType){
        // Does nothing when no user is loaded, so nothing is opened before onResume has set the
        // user.
        if(user == null){
            return;
        }
        Bundle bundle = new Bundle();
        String actContent = null;
        // An actType outside 1 to 4 leaves actContent null, and the editor still opens with that
        // type.
        switch (actType){
            case 1:
                actContent = user.getNickname();
                break;
            case 2:
                actContent = user.getQq();
                break;
            case 3:
                actContent = user.getEmail();
                break;
            case 4:
                actContent = user.getAddress();
                break;
        }
        // The editor receives the type and the current value under the keys act_type and
        // act_content.
        bundle.putInt("act_type", actType);
        bundle.putString("act_content", actContent);
        gotoActivity(ModifyUserInfoActivity.class, false, bundle);
    }
}
