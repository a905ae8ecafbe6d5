/*
 * Settings screen for call recording: a switch starts from the stored "call_record" preference, a
 * description with a highlighted phrase opens the permission list, and one analytics event records
 * whether the user is logged out, VIP or regular. Turning recording on goes through EventBus
 * events 62 and 63 and through returning from request 1001, and all of these lead to
 * checkRecordPermission. That method either enables call recording in AppConfigHolder or shows a
 * dialog that sends the user to the settings.
 */
package com.briretra.audiorecord.mvp.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.base.activity.BaseActivity;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.utils.SPUtils;
import com.briretra.audiorecord.utils.permission.PermissionHelper;
import com.briretra.audiorecord.widget.SwitchButton;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppConfigHolder;
import unnamed.CheckedChangeListener;
import unnamed.MiscUtils3;
import unnamed.AskDialog;
import unnamed.MultiRoleCallback;
import unnamed.NetworkUtils;
import unnamed.RecordPermissionCheck;
import org.greenrobot.eventbus.Subscribe;

public class RecordCallStActivity extends BaseActivity implements View.OnClickListener {
    public static final int NO_VALUE = 0;

    public ImageView backButton;
    public TextView titleText;
    /**
     * Created on the first failed check and reused; only its listener is replaced on each show.
     */
    public AskDialog permissionDialog;

    public SwitchButton recordSwitch;
    public TextView descriptionText;

    @Override
    public final int getLayoutRes() {
        return R.layout.activity_call_setting;
    }

    @Override
    public final void initDatas() {
        backButton = findViewById(R.id.top_left_view);
        titleText = findViewById(R.id.top_title_text);
        recordSwitch = findViewById(R.id.call_setting_record_onoff);
        descriptionText = findViewById(R.id.call_text_two);

        backButton.setOnClickListener(this);
        descriptionText.setOnClickListener(this);
        registerEventBus(this);

        titleText.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        backButton.setImageResource(R.drawable.icon_back_black);
        titleText.setText(getString(R.string.recent_call_title_setting));

        String allText = getString(R.string.recent_call_dest_two);
        String st = getString(R.string.recent_call_per);
        // The span covers the first occurrence of the phrase and is applied only when it starts
        // after position 0; otherwise the text from the layout is left as it is.
        int index = allText.indexOf(st);
        if (index > 0) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(allText);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_line_1392FF));
            ssb.setSpan(colorSpan, index, index + st.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            descriptionText.setText(ssb);
        }

        // The switch state comes from the stored preference, default false, and the listener is
        // attached after setChecked, so this initial state does not fire it.
        boolean callRecord = (boolean) SPUtils.get("call_record", false);
        recordSwitch.setChecked(callRecord);
        recordSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this));

        // The event label depends on login state first and VIP status second, giving exactly one
        // of three labels per screen open.
        if(AppConfig.isUserLoggedIn()){
            if(AppConfigHolder.defaultConfig.isVip()){
                NetworkUtils.sendEventWithType(this, "2021_record_call", "VIP_来电设置");
            }else{
                NetworkUtils.sendEventWithType(this, "2021_record_call", "普通用户_来电设置");
            }
        }else{
            NetworkUtils.sendEventWithType(this, "2021_record_call", "未登录_来电设置");
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When request 1001 returns, a RecordPermissionCheck is posted on the switch 500 ms later;
        // other request codes are ignored.
        if (requestCode == 1001) {
            recordSwitch.postDelayed(new RecordPermissionCheck(this),500);
        }
    }

    /**
     * Call recording is switched on only when PermissionHelper.checkActivityPer passes; otherwise
     * the settings dialog is shown and the flag is left unchanged.
     */
    public final void checkRecordPermission() {
        boolean isHas = PermissionHelper.checkActivityPer(this);
        if(isHas){
            AppConfigHolder.defaultConfig.setCallRecord(true);
        }else{
            if (permissionDialog == null) {
                permissionDialog = new AskDialog();
                permissionDialog.title = getString(R.string.dialog_title_toast);
                permissionDialog.message = getString(R.string.permission_activity_toast);
                permissionDialog.cancelText = getString(R.string.file_save_button_cancel);
                permissionDialog.sureText = getString(R.string.dialog_btn_setting);
                permissionDialog.initDialog(new WeakReference<>(this).get());
            }
            permissionDialog.listener = new MultiRoleCallback(this, 9);
            permissionDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        if(!MiscUtils3.isFastClick(v)){
            int id = v.getId();
            if (id == R.id.top_left_view) {
                finish();
            } else if (id == R.id.call_text_two) {
                gotoActivity(PermissionListActivity.class);
            }
        }
    }

    @Override
    public final void onDestroy() {
        unregisterEventBus(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage messageEvent) {
        switch (messageEvent.getEventType()) {
            case 62:
                checkRecordPermission();
                break;
            case 63:
                // Event 63 needs both the microphone and the storage permission before the
                // activity check runs; if either is missing the switch is turned off and call
                // recording is disabled.
                if (PermissionHelper.checkPermission(this, Manifest.permission.RECORD_AUDIO)
                        && PermissionHelper.isHasStoragePer(this)) {
                    checkRecordPermission();
                } else {
                    recordSwitch.setChecked(false);
                    AppConfigHolder.defaultConfig.setCallRecord(false);
                }
                break;
        }
    }

}
