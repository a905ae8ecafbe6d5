/*
 * Shows a transparent, full-window dialog that lists the permissions one feature needs, chosen by
 * the integer act type in the launching intent. initDatas reads the extras, binds the views and
 * attaches the adapter to a shared item list. onResume rebuilds that list through refreshItems and
 * then re-checks the grants for the current type. Once the required grants are held, it posts an
 * EventBus message and finishes, so the dialog closes by itself when the user comes back with the
 * permission granted. requestPermission sends each permission key to its own request flow, and
 * screen-based flows report back through onActivityResult. Type 2 adds a location row whose
 * "ignore" choice is stored in the shared AppConfigHolder config.
 */
package com.briretra.audiorecord.mvp.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.activity.BaseActivity;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.PermissionItem;
import com.briretra.audiorecord.mvp.ui.adapter.PermissionDialogAdapter;
import com.briretra.audiorecord.utils.SilentUtils;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.permission.PermissionHelper;

import java.util.ArrayList;

import unnamed.CallbackAdapter;
import unnamed.PermissionResultListener;
import org.greenrobot.eventbus.EventBus;
import unnamed.AppConfigHolder;
import unnamed.MiscUtils3;

public class PermissionDialogActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code passed to SilentUtils.openSilencePer; onActivityResult matches it, posts event
     * 100 and closes the dialog.
     */
    private final int REQUEST_CODE_ACTIVITY = 1001;
    /**
     * Request code for the system overlay-permission screen opened in requestPermission;
     * onActivityResult matches it, posts event 101 and finishes.
     */
    private final int REQUEST_CODE_OVERLAY_PERMISSION = 1002;

    public TextView titleText, importantText, unimportantText, locationReqText, locationIgnoreText;
    public LinearLayout locationLayout;
    public ImageView closeView;
    public RecyclerView importantList;

    /**
     * Set from the "act_type" extra, defaulting to 1 when it is missing. It selects which rows
     * refreshItems builds and which grants onResume needs before finishing.
     */
    public int actType;
    /**
     * audioBean holds the "reason" argument of the start methods and is shown as the important
     * text, actContent becomes the title, and subCount is only read by type 3.
     */
    public String audioBean, actContent, subCount;
    public PermissionDialogAdapter adapter;
    /**
     * True only when launched through startWithWindowType. It switches type 1's completion event
     * and the code handed to TransparentActivity for internal recording.
     */
    public boolean windowType = false;

    /**
     * Backing list handed to the adapter in initDatas; refreshItems clears and refills this same
     * instance so the adapter keeps seeing it, so it must not be reassigned afterwards.
     */
    public ArrayList<PermissionItem> permissionItems;

    // Called once a permission request returns: reports the granted state and closes the dialog.
    public static void onPermissionResult(PermissionDialogActivity activity) {
        // Only types 1 to 6, 10 and 11 are handled; any other type leaves the dialog open. Each
        // case finishes only when every permission that type requires is granted.
        switch (activity.actType) {
            case 1 -> {
                if (PermissionHelper.recordPermissionCheck(activity)) {
                    // With windowType set, the event goes through MiscUtils3.postEvent with code
                    // 64; otherwise an EventMessage 62 is posted with its record flag set to true.
                    if (activity.windowType) {
                        MiscUtils3.postEvent(64, EventBus.getDefault());
                    } else {
                        EventMessage message = new EventMessage(62);
                        message.setRecord(true);
                        EventBus.getDefault().post(message);
                    }
                    activity.finish();
                }
            }
            // The storage event is posted whenever storage is held, even while the dialog stays
            // open. Finishing also needs fine location, so after ignoring location the dialog is
            // closed from onClick instead.
            case 2 -> {
                if (PermissionHelper.isHasStoragePer(activity)) {
                    MiscUtils3.postEvent(62, EventBus.getDefault());
                }
                if (PermissionHelper.checkPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                        && PermissionHelper.isHasStoragePer(activity)) {
                    activity.finish();
                }
            }
            case 3 -> {
                if (PermissionHelper.isHasStoragePer(activity)) {
                    EventMessage message = new EventMessage(62);
                    // The record flag is false here, which separates this code-62 message from the
                    // one type 1 posts.
                    message.setRecord(false);
                    EventBus.getDefault().post(message);
                    activity.finish();
                }
            }
            case 4 -> {
                if (PermissionHelper.checkPermission(activity, Manifest.permission.READ_CONTACTS)
                        && PermissionHelper.checkPermission(activity, Manifest.permission.READ_PHONE_STATE)) {
                    EventBus.getDefault().post(new EventMessage(62));
                    activity.finish();
                }
            }
            case 5 -> {
                if (PermissionHelper.checkPermission(activity, Manifest.permission.RECORD_AUDIO)) {
                    EventBus.getDefault().post(new EventMessage(96));
                    activity.finish();
                }
            }
            case 6 -> {
                if (PermissionHelper.checkPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    EventBus.getDefault().post(new EventMessage(97));
                    activity.finish();
                }
            }
            case 10 -> {
                if (PermissionHelper.checkPermission(activity, Manifest.permission.CALL_PHONE)) {
                    EventBus.getDefault().post(new EventMessage(102));
                    activity.finish();
                }
            }
            case 11 -> {
                if (PermissionHelper.checkPermission(activity, Manifest.permission.RECORD_AUDIO)
                        && PermissionHelper.isHasBluetooth(activity)) {
                    EventBus.getDefault().post(new EventMessage(105));
                    activity.finish();
                }
            }
        }
    }

    /**
     * Opens the dialog with content as the title, reason as the body text and type as the act
     * type; sub_count and window_type are left out, so they read as null and false.
     */
    public static void start(Context context, String content, String reason, int type) {
        Intent intent = new Intent(context, PermissionDialogActivity.class);
        intent.putExtra("act_content", content);
        intent.putExtra("audio_bean", reason);
        intent.putExtra("act_type", type);
        context.startActivity(intent);
    }

    /**
     * Same as start, but also sets window_type, which changes type 1's completion event and the
     * internal-recording hand-off.
     */
    public static void startWithWindowType(Context context, String content, String reason, int type, boolean windowType) {
        Intent intent = new Intent(context, PermissionDialogActivity.class);
        intent.putExtra("act_content", content);
        intent.putExtra("audio_bean", reason);
        intent.putExtra("act_type", type);
        intent.putExtra("window_type", windowType);
        context.startActivity(intent);
    }

    /**
     * Same as start plus sub_count, which refreshItems uses for type 3 as the storage row's
     * description instead of the default string.
     */
    public static void startWithSubCount(Context context, String content, String reason, String subCount, int type) {
        Intent intent = new Intent(context, PermissionDialogActivity.class);
        intent.putExtra("act_content", content);
        intent.putExtra("audio_bean", reason);
        intent.putExtra("sub_count", subCount);
        intent.putExtra("act_type", type);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place when the base class's onCreate
        // runs.
        isFullWindow = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_permission_dialog;
    }

    @Override
    public void initDatas() {
        titleText = findViewById(R.id.permission_title);
        importantText = findViewById(R.id.permission_important);
        unimportantText = findViewById(R.id.permission_unimportant);
        locationLayout = findViewById(R.id.permission_location_layout);
        locationReqText = findViewById(R.id.permission_location_req);
        locationIgnoreText = findViewById(R.id.permission_location_ignore);
        closeView = findViewById(R.id.permission_close);
        importantList = findViewById(R.id.permission_important_list);
        closeView.setOnClickListener(this);
        locationLayout.setOnClickListener(this);
        locationIgnoreText.setOnClickListener(this);

        // Extras are read after the views are bound. Missing string extras become null, so the
        // title or body text may end up empty.
        actType = getIntent().getIntExtra("act_type", 1);
        audioBean = getIntent().getStringExtra("audio_bean");
        actContent = getIntent().getStringExtra("act_content");
        subCount = getIntent().getStringExtra("sub_count");
        windowType = getIntent().getBooleanExtra("window_type", false);
        // A transparent window background lets the layout look like a dialog over the previous
        // screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.hide();

        titleText.setText(actContent);
        importantText.setText(audioBean);
        // Only type 2 shows the unimportant text and the location row; every other type hides
        // both.
        if (actType == 2) {
            unimportantText.setVisibility(View.VISIBLE);
            locationLayout.setVisibility(View.VISIBLE);
        } else {
            unimportantText.setVisibility(View.GONE);
            locationLayout.setVisibility(View.GONE);
        }
        // Opening the internal-recording prompt (type 9) clears the shared silent-mode flag
        // straight away, before any grant is checked.
        if (actType == 9) {
            AppConfigHolder.defaultConfig.isSilentMode = false;
        }


        // The list starts empty and is filled by refreshItems, which calls clear on it and so
        // needs this list to exist first.
        permissionItems = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        importantList.setLayoutManager(layoutManager);
        adapter = new PermissionDialogAdapter(R.layout.item_list_permission_dialog, permissionItems);
        importantList.setAdapter(adapter);
        // Item clicks are delivered through CallbackAdapter, which is built with this activity and
        // the value 15.
        adapter.setOnItemClickListener(new CallbackAdapter(this, 15));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rows are rebuilt on every resume so their granted flags match the current system state
        // even when the dialog stays open.
        refreshItems();
        // Type 1 reuses onPermissionResult; the other cases repeat its checks inline. Types 7, 8
        // and 9 are not checked here and are closed from onActivityResult or requestPermission
        // instead.
        switch (actType) {
            case 1 -> onPermissionResult(this);
            case 2 -> {
                if (PermissionHelper.isHasStoragePer(this)) {
                    MiscUtils3.postEvent(62, EventBus.getDefault());
                }
                if (PermissionHelper.checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                        && PermissionHelper.isHasStoragePer(this)) {
                    finish();
                }
            }
            case 3 -> {
                if (PermissionHelper.isHasStoragePer(this)) {
                    EventMessage message = new EventMessage(62);
                    message.setRecord(false);
                    EventBus.getDefault().post(message);
                    finish();
                }
            }
            case 4 -> {
                if (PermissionHelper.checkPermission(this, Manifest.permission.READ_CONTACTS)
                        && PermissionHelper.checkPermission(this, Manifest.permission.READ_PHONE_STATE)) {
                    EventBus.getDefault().post(new EventMessage(62));
                    finish();
                }
            }
            case 5 -> {
                if (PermissionHelper.checkPermission(this, Manifest.permission.RECORD_AUDIO)) {
                    EventBus.getDefault().post(new EventMessage(96));
                    finish();
                }
            }
            case 6 -> {
                if (PermissionHelper.checkPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    EventBus.getDefault().post(new EventMessage(97));
                    finish();
                }
            }
            case 11 -> {
                if (PermissionHelper.checkPermission(this, Manifest.permission.RECORD_AUDIO)
                        && PermissionHelper.isHasBluetooth(this)) {
                    EventBus.getDefault().post(new EventMessage(105));
                    finish();
                }
            }
            // Placed after 11 here, but it behaves the same as case 10 in onPermissionResult.
            case 10 -> {
                if (PermissionHelper.checkPermission(this, Manifest.permission.CALL_PHONE)){
                    EventBus.getDefault().post(new EventMessage(102));
                    finish();
                }
            }
        }

    }

    /**
     * Each PermissionItem is built from a permission key, a title, a description and the current
     * grant state. The custom keys used for types 7 to 9 match the case labels in
     * requestPermission.
     */
    public void refreshItems() {
        permissionItems.clear();
        switch (actType) {
            case 2 -> {
                // The key is READ_EXTERNAL_STORAGE, but the granted flag comes from
                // isHasStoragePer, the same check onResume uses to finish type 2.
                PermissionItem item2 = new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE,
                        getString(R.string.per_dialog_storage), getString(R.string.per_dialog_storage_toast),
                        PermissionHelper.isHasStoragePer(this));
                permissionItems.add(item2);
                // The location row has three states: granted shows only the "allowed" button;
                // denied and previously ignored shows only the ignore button styled as ignored;
                // otherwise both buttons are shown.
                if (PermissionHelper.checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    locationIgnoreText.setVisibility(View.GONE);
                    locationReqText.setVisibility(View.VISIBLE);
                    locationReqText.setBackgroundResource(R.drawable.bg_shape_permission_req_sel);
                    locationReqText.setTextColor(ContextCompat.getColor(this, R.color.color_font_B4B4B4));
                    locationReqText.setText(getString(R.string.per_allowed));
                } else {
                    locationIgnoreText.setVisibility(View.VISIBLE);
                    locationReqText.setText(getString(R.string.per_allow));
                    if (AppConfigHolder.defaultConfig.isStartReduceEnabled) {
                        locationReqText.setVisibility(View.GONE);
                        locationIgnoreText.setBackgroundResource(R.drawable.bg_shape_permission_ignore);
                        locationIgnoreText.setTextColor(ContextCompat.getColor(this, R.color.color_bg_e64053));
                        locationIgnoreText.setText(getString(R.string.per_ignored));
                    } else {
                        locationReqText.setVisibility(View.VISIBLE);
                        locationIgnoreText.setBackgroundResource(R.drawable.bg_shape_permission_req);
                        locationIgnoreText.setTextColor(ContextCompat.getColor(this, R.color.color_bg_FFCC00));
                    }
                }
            }
            case 1 -> {
                PermissionItem item1 = new PermissionItem(Manifest.permission.RECORD_AUDIO,
                        getString(R.string.per_record), getString(R.string.per_record_toast),
                        PermissionHelper.checkPermission(this, Manifest.permission.RECORD_AUDIO));
                permissionItems.add(item1);
                PermissionItem item2 = new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE,
                        getString(R.string.per_dialog_storage), getString(R.string.per_dialog_storage_toast),
                        PermissionHelper.isHasStoragePer(this));
                permissionItems.add(item2);
            }
            case 3 -> {
                // When subCount is empty, the storage row uses the default description string;
                // otherwise the passed subCount text replaces it.
                if (TextUtil.isEmpty(subCount)) {
                    PermissionItem item2 = new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE,
                            getString(R.string.per_dialog_storage), getString(R.string.per_dialog_storage_toast),
                            PermissionHelper.isHasStoragePer(this));
                    permissionItems.add(item2);
                } else {
                    PermissionItem item2 = new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE,
                            getString(R.string.per_dialog_storage), subCount,
                            PermissionHelper.isHasStoragePer(this));
                    permissionItems.add(item2);
                }
            }
            case 4 -> {
                PermissionItem item1 = new PermissionItem(Manifest.permission.READ_CONTACTS,
                        getString(R.string.per_call_log), getString(R.string.per_call_log_toast),
                        PermissionHelper.checkPermission(this, Manifest.permission.READ_CONTACTS));
                permissionItems.add(item1);
                PermissionItem item2 = new PermissionItem(Manifest.permission.READ_PHONE_STATE,
                        getString(R.string.per_mobile), getString(R.string.per_mobile_taost),
                        PermissionHelper.checkPermission(this, Manifest.permission.READ_PHONE_STATE));
                permissionItems.add(item2);
            }
            case 5 -> {
                PermissionItem item1 = new PermissionItem(Manifest.permission.RECORD_AUDIO,
                        getString(R.string.per_record), getString(R.string.per_record_noise),
                        PermissionHelper.checkPermission(this, Manifest.permission.RECORD_AUDIO));
                permissionItems.add(item1);
            }
            case 6 -> {
                PermissionItem item1 = new PermissionItem(Manifest.permission.ACCESS_COARSE_LOCATION,
                        getString(R.string.per_noise_location), getString(R.string.per_title_noise_content),
                        PermissionHelper.checkPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION));
                permissionItems.add(item1);
            }
            case 11 -> {
                PermissionItem item1 = new PermissionItem(Manifest.permission.RECORD_AUDIO,
                        getString(R.string.per_record), getString(R.string.per_record_toast),
                        PermissionHelper.checkPermission(this, Manifest.permission.RECORD_AUDIO));
                permissionItems.add(item1);
                PermissionItem item2 = new PermissionItem(Manifest.permission.BLUETOOTH_CONNECT,
                        getString(R.string.per_bluetooth), getString(R.string.per_bluetooth_toast),
                        PermissionHelper.isHasBluetooth(this));
                permissionItems.add(item2);
            }
            case 10->{
                PermissionItem item1 = new PermissionItem(Manifest.permission.CALL_PHONE,
                        getString(R.string.per_call_phone), getString(R.string.per_call_phone_toast),
                        PermissionHelper.checkPermission(this, Manifest.permission.CALL_PHONE));
                permissionItems.add(item1);
            }
            //静音检测
            case 7 -> {
                PermissionItem item1 = new PermissionItem("permission_silence",
                        getString(R.string.per_silence), getString(R.string.per_silence_content),
                        SilentUtils.checkSilencePermission(this));
                permissionItems.add(item1);
            }
            //悬浮窗权限
            case 8 -> {
                PermissionItem item1 = new PermissionItem("permission_float_view",
                        getString(R.string.per_float_view), getString(R.string.per_float_view_content),
                        PermissionHelper.checkActivityPer(this));
                permissionItems.add(item1);
            }
            // Internal recording counts as granted when the shared config already holds a
            // mediaProjection.
            case 9 -> {
                PermissionItem item1 = new PermissionItem("permission_internal_recording",
                        getString(R.string.per_inner_record), getString(R.string.per_inner_record_content),
                        AppConfigHolder.defaultConfig.mediaProjection != null);
                permissionItems.add(item1);
            }
        }
        // Guards calls made before initDatas has created the adapter.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Repeated taps caught by MiscUtils3.isDoubleClick are dropped before any action runs.
        if (MiscUtils3.isDoubleClick(v)) return;
        int id = v.getId();
        if (id == R.id.permission_close) {
            // Closing posts event 63 first, so listeners are notified even though nothing was
            // granted.
            EventBus.getDefault().post(new EventMessage(63));
            this.finish();
        } else if (id == R.id.permission_location_layout) {
            requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, "定位");
        } else if (id == R.id.permission_location_ignore) {
            // Once location has been ignored, further taps on the ignore button do nothing.
            if (AppConfigHolder.defaultConfig.isStartReduceEnabled) return;
            locationReqText.setVisibility(View.GONE);
            locationIgnoreText.setBackgroundResource(R.drawable.bg_shape_permission_ignore);
            locationIgnoreText.setTextColor(ContextCompat.getColor(this, R.color.color_bg_e64053));
            // finish() does not return from this method, so the ignored flag below is still stored
            // even when the dialog closes here.
            if (PermissionHelper.isHasStoragePer(this)) this.finish();
            // The flag lives in the shared config, so later refreshItems calls show the ignored
            // styling.
            AppConfigHolder.defaultConfig.isStartReduceEnabled = true;
        }
    }

    public void requestPermission(String per, String name) {
        // An already granted key opens the app's detail page in system settings instead of
        // starting a new request.
        if (PermissionHelper.checkPermission(this, per)) {
            //前往系统设置
            PermissionHelper.gotoAppDetailIntent(this);
            return;
        }
        // Storage, location and Bluetooth keys use their dedicated helpers. The silence and
        // overlay keys open screens whose results arrive in onActivityResult. Any other key falls
        // back to reqSinglePermission with the given display name.
        switch (per) {
            case Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE ->
                PermissionHelper.reqSDcard(this, new PermissionResultListener(this), false);
            case Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION ->
                PermissionHelper.reqLocation(this, new PermissionResultListener(this));
            case Manifest.permission.BLUETOOTH_CONNECT ->
                PermissionHelper.reqBluetooth(this, new PermissionResultListener(this));
            case "permission_silence" ->
                SilentUtils.openSilencePer(this, REQUEST_CODE_ACTIVITY);
            case "permission_float_view" -> {
                // The "package:" URI points the overlay settings screen at this app, for example
                // "package:" followed by getPackageName().
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, REQUEST_CODE_OVERLAY_PERMISSION);
            }
            case "permission_internal_recording" -> {
                // windowType picks code 14 instead of 15 for TransparentActivity, and this dialog
                // closes right after handing off.
                if (windowType) TransparentActivity.start(this, 14);
                else TransparentActivity.start(this, 15);
                finish();
            }
            default -> PermissionHelper.reqSinglePermission(this, per, name,
                    new PermissionResultListener(this));
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not inspected, so events 100 and 101 are posted and the dialog closes
        // whether or not anything was granted.
        if (requestCode == REQUEST_CODE_ACTIVITY) {
            //静音模式
            EventBus.getDefault().post(new EventMessage(100));
            finish();
        } else if (requestCode == REQUEST_CODE_OVERLAY_PERMISSION) {
            EventBus.getDefault().post(new EventMessage(101));
            finish();
        }
    }

    @Override
    public void finish() {
        // Every close path, including those in onPermissionResult and onResume, goes through here
        // and plays the center_in/center_out transition.
        super.finish();
        overridePendingTransition(R.anim.center_in, R.anim.center_out);
    }
}
