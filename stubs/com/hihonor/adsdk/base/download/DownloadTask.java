// Stand-in for the Honor ad SDK (not served): DownloadTask, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.download;

public class DownloadTask {
    public DownloadTask() {
    }
    public java.lang.Object getTaskId() {
        return null;
    }
    public java.lang.Object getSlotId() {
        return null;
    }
    public int getStatus() {
        return 0;
    }
    public java.lang.String getRequestId() {
        return null;
    }
    public java.lang.Object getAdId() {
        return null;
    }
    public java.lang.String getPackageName() {
        return null;
    }
    public boolean isAutoOpen() {
        return false;
    }
    public int getScene() {
        return 0;
    }
    public int getClickSubType() {
        return 0;
    }
}
