// Stand-in for the version-check/APK download library (not served): no network; a download
// reports failure, so the caller's flow goes on as after a failed download.
package com.allenliu.versionchecklib.v2.builder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.allenliu.versionchecklib.callback.APKDownloadListener;

public final class DownloadBuilder {
    private final UIData uiData;
    private String downloadAPKPath;
    private APKDownloadListener apkDownloadListener;
    private NotificationBuilder notificationBuilder;
    private boolean directDownload;
    private boolean showDownloadingDialog;
    private boolean showDownloadFailDialog;
    private boolean showNotification;
    private boolean forceRedownload;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setDownloadAPKPath(String path) {
        downloadAPKPath = path;
        return this;
    }

    public DownloadBuilder setDirectDownload(boolean direct) {
        directDownload = direct;
        return this;
    }

    public DownloadBuilder setShowDownloadingDialog(boolean show) {
        showDownloadingDialog = show;
        return this;
    }

    public DownloadBuilder setShowDownloadFailDialog(boolean show) {
        showDownloadFailDialog = show;
        return this;
    }

    public DownloadBuilder setShowNotification(boolean show) {
        showNotification = show;
        return this;
    }

    public DownloadBuilder setForceRedownload(boolean force) {
        forceRedownload = force;
        return this;
    }

    public DownloadBuilder setApkDownloadListener(APKDownloadListener listener) {
        apkDownloadListener = listener;
        return this;
    }

    public DownloadBuilder setNotificationBuilder(NotificationBuilder builder) {
        notificationBuilder = builder;
        return this;
    }

    /** Starts the download: the download service is not available, so it fails on the main thread. */
    public void executeMission(Context context) {
        APKDownloadListener listener = apkDownloadListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onDownloadFail);
        }
    }
}
