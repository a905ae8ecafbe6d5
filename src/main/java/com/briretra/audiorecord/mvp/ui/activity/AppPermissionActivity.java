package com.briretra.audiorecord.mvp.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.activity.BaseActivity;
import com.briretra.audiorecord.databinding.ActivityAppPermissionBinding;
import com.briretra.audiorecord.utils.permission.PermissionHelper;

import unnamed.MiscUtils3;
import unnamed.OverlayPermissionCheck;

/**
 * 授权首页
 * The settings' permission page: recording, storage and the overlay, each with its state; a row
 * not granted asks for it. The overlay page answers with DEFAULT_RESULT_CODE and
 * OverlayPermissionCheck brings the floating window in line with the answer.
 */
public class AppPermissionActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_RESULT_CODE = 1001;
    public static final int PERMISSION_REQUEST = 1002;

    public ActivityAppPermissionBinding binding;

    @Override
    public int getLayoutRes() {
        binding = ActivityAppPermissionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        return 0;
    }

    @Override
    public void initDatas() {
        binding.backView.setOnClickListener(this);
        binding.recordLayout.setOnClickListener(this);
        binding.storeLayout.setOnClickListener(this);
        binding.overlayLayout.setOnClickListener(this);
        refreshPermissions();
    }

    /** Each row shows whether its permission is granted; a granted row takes no taps. */
    public final void refreshPermissions() {
        showRow(binding.recordLayout, binding.recordState, PermissionHelper.checkPermission(this, Manifest.permission.RECORD_AUDIO));
        showRow(binding.storeLayout, binding.storeState, PermissionHelper.isHasStoragePer(this));
        showRow(binding.overlayLayout, binding.overlayState, PermissionHelper.checkActivityPer(this));
    }

    public final void showRow(LinearLayout layout, TextView state, boolean granted) {
        state.setText(getString(granted ? R.string.permission_get : R.string.permission_null));
        state.setTextColor(ContextCompat.getColor(this, granted ? R.color.color_bg_3ADBBA : R.color.color_font_666));
        layout.setEnabled(!granted);
    }

    @Override
    public void onClick(View v) {
        if (MiscUtils3.isDoubleClick(v)) return;
        int id = v.getId();
        if (id == R.id.top_left_view) {
            finish();
        } else if (id == R.id.app_per_record_layout) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, PERMISSION_REQUEST);
        } else if (id == R.id.app_per_store_layout) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST);
        } else if (id == R.id.app_per_overlay_layout) {
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), DEFAULT_RESULT_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        refreshPermissions();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The overlay answer is read half a second later, when the system has applied it.
        if (requestCode == DEFAULT_RESULT_CODE) {
            binding.overlayLayout.postDelayed(new OverlayPermissionCheck(this), 500);
        }
    }
}
