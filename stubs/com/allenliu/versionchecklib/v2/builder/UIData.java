// Stand-in for the version-check/APK download library (not served): no network; a download
// reports failure, so the caller's flow goes on as after a failed download.
package com.allenliu.versionchecklib.v2.builder;

public final class UIData {
    private String downloadUrl;

    public static UIData create() {
        return new UIData();
    }

    public UIData setDownloadUrl(String url) {
        downloadUrl = url;
        return this;
    }
}
