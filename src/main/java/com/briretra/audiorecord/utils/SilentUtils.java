/*
 * Switches the phone's ringer between normal and silent for recording, and sets the music stream
 * volume along with it. Both switches first check that the app has notification-policy (Do Not
 * Disturb) access, and show a toast when it is missing. The shared static flag lets the "off"
 * switch undo only a change that the "on" switch made. The settings screen that grants access can
 * be opened for a result.
 */
package com.briretra.audiorecord.utils;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;

import androidx.annotation.RequiresApi;

import com.briretra.audiorecord.R;

import unnamed.AppConfigHolder;

public class SilentUtils {
    /**
     * Set to true only after silentSwitchOn has actually silenced the ringer, and cleared after
     * silentSwitchOff restores it. Because it is static, it is shared by every caller in the
     * process.
     */
    private static boolean isChange ;

    /**
     * 检查静音权限
     *
     * @param context Context
     * @return boolean
     */
    public static boolean checkSilencePermission(Context context) {
        // Below API 24 (N) the method returns true without asking the system, because the
        // policy-access check exists only from N onward.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                !notificationManager.isNotificationPolicyAccessGranted()) {
            return false;
        }
        return true;
    }

    private void getDoNotDisturb(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Opens the policy-access settings screen only on N and later, and only while access is
        // still missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (!notificationManager.isNotificationPolicyAccessGranted()) {
                //当前APP没有被允许
                Intent intent = new Intent(
                        android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                context.startActivity(intent);
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void openSilencePer(Activity activity, int requestCode) {
        try {
            // The user returns to the activity's onActivityResult with the given requestCode. A
            // failure to launch the screen is printed and swallowed.
            Intent intent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void silentSwitchOff(Context context) {
        try {
            boolean per = checkSilencePermission(context);
            if (per) {
                AudioManager mgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                // The volume and ringer are restored only when this class silenced them earlier,
                // so calling this alone leaves a user-chosen silent mode untouched.
                if (null != mgr && isChange) {
                    // AppConfigHolder.defaultConfig.recordMode is passed as the music stream
                    // volume level to restore.
                    int recordMode = AppConfigHolder.defaultConfig.recordMode;
                    mgr.setStreamVolume(AudioManager.STREAM_MUSIC, recordMode, AudioManager.FLAG_PLAY_SOUND);
                    mgr.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                    mgr.getStreamVolume(AudioManager.STREAM_RING);
                    LogUtil.e("RINGING 取消静音="+recordMode);
                    isChange = false;
                }
            } else {
                // Without policy access the ringer is not touched; the user only sees the failure
                // toast.
                ToastUtil.s(context.getString(R.string.toast_silent_close_fail));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void silentSwitchOn(Context context) {
        try {
            boolean per = checkSilencePermission(context);
            if (per) {
                AudioManager mgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                // Acts only when the ringer is currently normal. If it is already vibrate or
                // silent, isChange stays false, so a later silentSwitchOff will not change it.
                if (null != mgr && mgr.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                    mgr.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
                    mgr.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                    mgr.getStreamVolume(AudioManager.STREAM_RING);
                    LogUtil.e("RINGING 已被静音");
                    isChange = true;
                }
            } else {
                ToastUtil.s( context.getString(R.string.toast_silent_open_fail));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Saves the music volume, switches the ringer to silent, and restores the saved volume 500 ms
     * later. new Handler() binds to the calling thread's Looper, so this must run on a thread that
     * has one.
     */
    private void xiaomiSilentSwitchOn(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null)
            return;
        //获取当前的系统音量值
        final int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        //延时恢复原来的音量
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, curVolume, 0);
            }
        }, 500);
    }


}
