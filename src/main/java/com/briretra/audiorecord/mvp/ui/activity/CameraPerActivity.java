/*
 * Shows a one-button camera permission notice as soon as the screen's data is initialised.
 */
package com.briretra.audiorecord.mvp.ui.activity;

import android.app.Activity;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.activity.BaseActivity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import unnamed.ActionDispatcher5;
import unnamed.ToastDialog;

public class CameraPerActivity extends BaseActivity {

    public static final int CODE_DEFAULT = 0;
    // 弹窗
    public ToastDialog permissionDialog;

    @Override
    public final int getLayoutRes() {
        return R.layout.activity_camera_per;
    }

    @Override
    public final void initDatas() {
        // The dialog is built only once and reused, and it cannot be closed by an outside tap.
        if (permissionDialog == null) {
            Reference weakReference = new WeakReference(this);
            ToastDialog dialog = new ToastDialog();
            dialog.title = "";
            dialog.content = getString(R.string.dialog_content_per_camera);
            dialog.sureText = getString(R.string.dialog_btn_known);
            dialog.initDialog((Activity) weakReference.get());
            permissionDialog = dialog;
            dialog.setOutsideCancelable(false);
        }

        permissionDialog.show();
        // The listener is assigned after show and replaced on each initDatas call; it hands this
        // activity to ActionDispatcher5 with the value 11.
        permissionDialog.listener = new ActionDispatcher5(this, 11);
    }
}
