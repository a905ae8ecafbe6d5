package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/**
 * Download listener of a splash ad that installs an app (interaction type 4); cancelled tells
 * whether the download was stopped.
 */
public final class SplashDownloadListener implements TTAppDownloadListener {
    public boolean cancelled;
}
