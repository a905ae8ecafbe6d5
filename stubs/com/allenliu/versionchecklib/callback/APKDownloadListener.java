// Stand-in for the version-check/APK download library (not served): no network; a download
// reports failure, so the caller's flow goes on as after a failed download.
package com.allenliu.versionchecklib.callback;

import java.io.File;

public interface APKDownloadListener {
    void onDownloading(int progress);

    void onDownloadSuccess(File file);

    void onDownloadFail();
}
