/*
 * Asks for screen-capture consent from a full-window screen and passes the approved result on. On
 * Android 10 and later, initDatas launches the system consent Intent with request code 1001.
 * onActivityResult closes the screen on refusal, or when AppConfigHolder.defaultConfig already
 * holds a projection. Otherwise it starts MediaProjectService on Android 14 and posts a
 * ProjectionResultTask half a second later. onDestroy stops that service and drops any task still
 * waiting on the handler.
 */
package com.briretra.audiorecord.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.activity.BaseActivity;
import com.briretra.audiorecord.service.MediaProjectService;
import com.briretra.audiorecord.utils.AppUtil;

import unnamed.AndroidApiCompat;
import unnamed.AppConfigHolder;
import unnamed.ProjectionResultTask;

public class TransparentActivity extends BaseActivity {
    /**
     * Taken from the "home_come_type" extra that start sets; 14 when the extra is absent.
     */
    public int comeType;
    public MediaProjectionManager projectionManager;
    public final Handler handler = new Handler(Looper.getMainLooper());
    private final int PROJECTION_REQUEST_CODE = 1001;

    @Override
    public final int getLayoutRes() {
        return R.layout.activity_transparent;
    }

    public static void start(Context context, int homeComeType) {
        Intent intent = new Intent(context, TransparentActivity.class);
        intent.putExtra("home_come_type", homeComeType);
        context.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Set before super.onCreate so the flag is already in place while the base class's
        // onCreate runs.
        this.isFullWindow = true;
        super.onCreate(bundle);
    }

    @Override
    public final void initDatas() {
        this.comeType = getIntent().getIntExtra("home_come_type", 14);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) AndroidApiCompat.getMediaProjectionManager(this);
            this.projectionManager = mediaProjectionManager;
            startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), this.PROJECTION_REQUEST_CODE);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A denied or cancelled consent closes the screen whatever the request code.
        if (resultCode != RESULT_OK) {
            finish();
            return;
        }
        if (requestCode != this.PROJECTION_REQUEST_CODE) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || AppConfigHolder.defaultConfig.mediaProjection != null) {
            finish();
            return;
        }
        // Android 14 requires a media-projection foreground service to be running before the
        // consent result is used, so the service is started before the task is posted.
        if (AppUtil.isAndroid14()) {
            MediaProjectService.start(this);
        }
        // The task gets this activity, the result code and the consent Intent, and runs on the
        // main looper after 500 ms unless onDestroy removes it first.
        this.handler.postDelayed(new ProjectionResultTask(this, resultCode, intent, 7), 500L);
    }

    @Override
    public final void onDestroy() {
        // Stopped only on the version where it was started; a failure to stop is printed and
        // ignored.
        if (AppUtil.isAndroid14()) {
            try {
                stopService(new Intent(this, MediaProjectService.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Handler handler = this.handler;
        if (handler != null) {
            // Removes a ProjectionResultTask that has not run yet, so it never fires after this
            // activity is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
