// Stand-in for the Honor ad SDK (not served): AppLauncher, only the members its callers use: opens a downloaded app through its
// launch intent.
package com.hihonor.adsdk.base.launch;

import android.content.Context;
import android.content.Intent;

import com.hihonor.adsdk.base.HnAds;
import com.hihonor.adsdk.base.download.DownloadTask;

public class AppLauncher {
    private final DownloadTask downloadTask;
    private boolean autoOpen;
    private int scene;
    private int clickSubType;

    private AppLauncher(DownloadTask downloadTask) {
        this.downloadTask = downloadTask;
    }
    public static AppLauncher of(DownloadTask p0) {
        return new AppLauncher(p0);
    }
    public AppLauncher setAutoOpen(boolean p0) {
        this.autoOpen = p0;
        return this;
    }
    public AppLauncher create() {
        return this;
    }
    public AppLauncher setScene(int p0) {
        this.scene = p0;
        return this;
    }
    public AppLauncher setClickSubType(int p0) {
        this.clickSubType = p0;
        return this;
    }
    public boolean start() {
        Context context = HnAds.get().getContext();
        if (context == null || downloadTask == null || downloadTask.getPackageName() == null) {
            return false;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(downloadTask.getPackageName());
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
