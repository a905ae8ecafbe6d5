/*
 * Shows a full-window screen whose only content is a non-cancelable upload progress dialog, opened
 * as soon as the screen initialises. The screen is driven entirely by EventBus: event 67 moves the
 * dialog's progress, and event 68 closes the dialog and finishes the activity. Registration
 * happens in initDatas and is undone in onDestroy, which also releases FfmpegCommandRunner.
 */
package com.briretra.audiorecord.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.activity.BaseActivity;
import com.briretra.audiorecord.bean.EventMessage;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.FfmpegCommandRunner;
import org.greenrobot.eventbus.Subscribe;
import unnamed.MiscUtils3;
import unnamed.MultiRoleCallback;
import unnamed.UploadProgressDialog;

public class ProgressDialogActivity extends BaseActivity {

    public UploadProgressDialog progressDialog;

    @Override
    public final int getLayoutRes() {
        return R.layout.activity_progress_dialog;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The flag is set ahead of super.onCreate, so it already holds while the base class's
        // creation runs.
        isFullWindow = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void initDatas() {
        registerEventBus(this);
        final Reference activity = new WeakReference(this);
        UploadProgressDialog dialog = new UploadProgressDialog();
        dialog.message = getString(R.string.dialog_title_edit);
        dialog.initDialog((Activity) activity.get());
        progressDialog = dialog;
        dialog.show();
        // Touches outside the dialog cannot dismiss it; only event 68 or the dialog's own listener
        // close this screen.
        progressDialog.setOutsideCancelable(false);
        progressDialog.listener = new MultiRoleCallback(this, 6);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        final int eventType = event.getEventType();
        MiscUtils3.log("=====Main接收到Eventbus===", eventType);
        // Any type other than 67 or 68 is only logged. The null checks cover an event that arrives
        // before the dialog exists.
        switch (eventType) {
            case 67:
                int progress = event.getProgress();
                if (progressDialog != null) {
                    progressDialog.setProgress(progress);
                }
                break;
            case 68:
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                finish();
                break;
        }
    }

    @Override
    public final void onDestroy() {
        unregisterEventBus(this);
        // The FFmpeg runner is released on every exit, whether the screen ended through event 68
        // or another way.
        FfmpegCommandRunner.release();
        super.onDestroy();
    }
}
