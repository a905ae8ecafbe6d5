/*
 * Shows a settings screen with three rows for the recording, storage and overlay permissions, each
 * showing whether that permission is granted. initDatas binds the views, sends the
 * "setting_permission_check" event through NetworkUtils and paints each row once with updateRow.
 * Tapping a row starts its request flow with a callback object bound to this activity. The overlay
 * row first shows an AskDialog that is created on first use and then reused. A result with request
 * code 1001 schedules OverlayPermissionTask on the overlay row after a 500 ms delay.
 */
package com.briretra.audiorecord.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.activity.BaseActivity;
import com.briretra.audiorecord.utils.permission.PermissionHelper;

import java.lang.ref.WeakReference;

import unnamed.NetworkUtils;
import unnamed.MultiRoleCallback;
import unnamed.PermissionCallback;
import unnamed.SdcardPermissionCallback;
import unnamed.AskDialog;
import unnamed.OverlayPermissionTask;
import unnamed.MiscUtils3;

public class PermissionListActivity extends BaseActivity implements View.OnClickListener {
    public TextView topTitleText, recordStateText, storeStateText, activityStateText;
    public ImageView topLeftView, recordView, storeView, activityView;
    public LinearLayout recordLayout, storeLayout, activityLayout;
    /**
     * Created on the first overlay-row tap and kept for later taps; it stays null until then.
     */
    public AskDialog activityDialog;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_permission_list;
    }

    @Override
    public void initDatas() {
        recordStateText = findViewById(R.id.per_record_state);
        recordLayout = findViewById(R.id.per_record_layout);
        storeStateText = findViewById(R.id.per_store_state);
        storeLayout = findViewById(R.id.per_store_layout);
        activityStateText = findViewById(R.id.per_activity_state);
        activityLayout = findViewById(R.id.per_activity_layout);
        recordView = findViewById(R.id.per_record_view);
        storeView = findViewById(R.id.per_store_view);
        activityView = findViewById(R.id.per_activity_view);

        topLeftView = findViewById(R.id.top_left_view);
        topTitleText = findViewById(R.id.top_title_text);
        recordLayout.setOnClickListener(this);
        storeLayout.setOnClickListener(this);
        activityLayout.setOnClickListener(this);

        topLeftView.setOnClickListener(this);
        topLeftView.setVisibility(View.VISIBLE);
        topLeftView.setImageResource(R.drawable.icon_back_black);
        topTitleText.setText(getString(R.string.permission_title_name));

        // The analytics event is sent each time initDatas runs, before the rows are painted.
        NetworkUtils.sendEvent("setting_permission_check");

        updateRow(recordLayout, recordStateText, recordView,
                PermissionHelper.checkPermission(this, Manifest.permission.RECORD_AUDIO));
        // The storage row reads READ_EXTERNAL_STORAGE through checkPermission, not
        // isHasStoragePer.
        updateRow(storeLayout, storeStateText, storeView,
                PermissionHelper.checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE));
        updateRow(activityLayout, activityStateText, activityView,
                PermissionHelper.checkActivityPer(this));
    }


    @Override
    public void onClick(View v) {
        // Repeated taps caught by MiscUtils3.isDoubleClick are ignored before any request starts.
        if (MiscUtils3.isDoubleClick(v)) return;
        int id = v.getId();
        if (id == R.id.top_left_view) {
            finish();
        } else if (id == R.id.per_record_layout) {
            // The true argument and PermissionCallback are passed to reqRecord unchanged; the row
            // is repainted only if that callback does so.
            PermissionHelper.reqRecord(this, true,
                    new PermissionCallback(this));
        } else if (id == R.id.per_store_layout) {
            PermissionHelper.reqSDcard(this,
                    new SdcardPermissionCallback(this), true);
        } else if (id == R.id.per_activity_layout) {
            //悬浮窗权限
            if (activityDialog == null) {
                // The reference is read back immediately while this activity is still strongly
                // held, so initDialog receives this activity.
                WeakReference<Activity> weakReference = new WeakReference<>(this);
                AskDialog dialog = new AskDialog();
                dialog.title = getString(R.string.dialog_title_toast);
                dialog.message = getString(R.string.permission_activity_toast);
                dialog.cancelText = getString(R.string.file_save_button_cancel);
                dialog.sureText = getString(R.string.dialog_btn_setting);
                dialog.initDialog(weakReference.get());
                activityDialog = dialog;
            }
            // The listener is reassigned on every tap, even when the dialog is reused, and is
            // built with this activity and the value 3.
            activityDialog.listener = new MultiRoleCallback(this, 3);
            activityDialog.show();
        }
    }

    /**
     * A granted row shows the "got" text in the 3ADBBA color with the granted icon and is
     * disabled, so taps on it are not delivered. A missing permission shows the "null" text with a
     * right arrow and stays enabled.
     */
    public void updateRow(LinearLayout layout, TextView textView, ImageView imageView, boolean isHasPer) {
        if (isHasPer) {
            textView.setText(getString(R.string.permission_get));
            textView.setTextColor(ContextCompat.getColor(this, R.color.color_bg_3ADBBA));
            imageView.setImageResource(R.drawable.icon_permission_get);
            layout.setEnabled(false);
        } else {
            textView.setText(getString(R.string.permission_null));
            textView.setTextColor(ContextCompat.getColor(this, R.color.color_font_666));
            imageView.setImageResource(R.drawable.icon_app_right);
            layout.setEnabled(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 is handled here. The check is posted on the overlay row with a
        // 500 ms delay rather than run at once.
        if (requestCode == 1001) {
            activityLayout.postDelayed(new OverlayPermissionTask(this), 500);
        }
    }

}
