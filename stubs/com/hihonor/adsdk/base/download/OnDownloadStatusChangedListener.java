// Stand-in for the Honor ad SDK (not served): OnDownloadStatusChangedListener, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.download;

public class OnDownloadStatusChangedListener {
    public OnDownloadStatusChangedListener() {
    }
    public void onStatusChanged(int p0) {
    }
}
