/*
 * Downloads an updated APK through AllenVersionChecker's download-only builder, saving it to the
 * app's download folder with a progress notification. startUpdate builds the download first and
 * then decides by network type: on Wi-Fi it starts right away, with no network it shows an
 * information dialog, and on any other network it asks the user to confirm before downloading.
 * Progress, success and failure are forwarded to an optional OnDownloadListener, while the
 * isDownloading flag on the single shared instance tracks whether a download is running.
 */
package com.briretra.audiorecord.utils;

import android.app.Activity;
import android.content.Context;

import com.allenliu.versionchecklib.callback.APKDownloadListener;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.NotificationBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.utils.netstate.NetWorkUtil;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import unnamed.AskDialog;
import unnamed.AskDialogListener;
import unnamed.AudioPathUtils;

public class AppUpdateManager{
    /**
     * Set true on every progress callback and false on success or failure, so it stays false until
     * the first progress report arrives.
     */
    private boolean isDownloading = false;

    private AppUpdateManager(){ }

    public static class UpdateManagerInstance{
        private static final AppUpdateManager INSTANCE = new AppUpdateManager();

        public static AppUpdateManager get() {
            return INSTANCE;
        }
    }

    public static AppUpdateManager getInstance(){
        return UpdateManagerInstance.get();
    }

    /**
     * The context must be an Activity or the cast throws ClassCastException. A null builder means
     * nothing to start, so the button reads 确定 and does nothing; otherwise it reads 继续下载 and
     * starts the builder's download.
     */
    private void showDialog(Context context, DownloadBuilder downloadBuilder, String message){
        String s = downloadBuilder == null ? "确定" : "继续下载";
        Activity activity = (Activity)context;
        Reference<Activity> activityReference = new WeakReference<>(activity);
        AskDialog askDialog = new AskDialog();
        askDialog.title = "网络提示";
        askDialog.message = message;
        askDialog.sureText = s;
        askDialog.initDialog(activityReference.get());
        askDialog.show();
        askDialog.listener = new AskDialogListener() {
            @Override
            public void onClickCancel() {

            }

            @Override
            public void onClickSure() {
                if (downloadBuilder != null) {
                    downloadBuilder .executeMission(context);
                }
            }
        };
    }

    public boolean isDownloading(){
        return isDownloading;
    }

    /**
     * The listener may be null; each callback is forwarded only when it is set.
     */
    public void startUpdate(Context context, String downLoadUrl, OnDownloadListener listener){
        DownloadBuilder builder = AllenVersionChecker
                .getInstance()
                .downloadOnly(UIData.create().setDownloadUrl(downLoadUrl));
        builder.setDownloadAPKPath(AudioPathUtils.getDownloadDir());

        builder.setDirectDownload(true);
        // The library's downloading and failure dialogs are off, so progress is visible only in
        // the notification and through the listener callbacks.
        builder.setShowDownloadingDialog(false);
        builder.setShowDownloadFailDialog(false);
        builder.setShowNotification(true);
        builder.setForceRedownload(true);
        builder.setApkDownloadListener(new APKDownloadListener() {
            @Override
            public void onDownloading(int i) {
                isDownloading = true;
                if (listener != null){
                    listener.onDownloading(i);
                }
            }

            @Override
            public void onDownloadSuccess(File file) {
                isDownloading = false;
                if (listener != null){
                    listener.onDownloadSuccess(file);
                }

            }

            @Override
            public void onDownloadFail() {
                isDownloading = false;
                if (listener != null){
                    listener.onDownloadFail();
                }
            }
        });
        builder.setNotificationBuilder(NotificationBuilder.create()
                .setRingtone(true)
                .setIcon(R.mipmap.icon_lyds_logo)
                .setTicker("录音大师自动更新..")
                .setContentTitle("录音大师安装包下载中...")
                .setContentText("")
        );

        // Every network type other than WIFI and noneNet, such as mobile data, goes to the
        // confirmation dialog, which starts the download only when the user taps the confirm
        // button.
        switch (NetWorkUtil.getAPNType(context)){
            case  WIFI:
                builder .executeMission(context);
                break;
            case noneNet:
                showDialog(context, null, "当前环境没有网络，无法进行下载更新，请检查您的网络设置");
                break;
            default:
                showDialog(context, builder, "您当前正在使用移动网络，继续下载将消耗流量");
        }

    }

    public interface OnDownloadListener{
        void onDownloading(int progress);
        void onDownloadSuccess(File file);
        void onDownloadFail();
    }
}
