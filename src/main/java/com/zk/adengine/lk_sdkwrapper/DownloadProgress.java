/*
 * Holds the download state and progress that message 103 publishes as text.
 */
package com.zk.adengine.lk_sdkwrapper;

public final class DownloadProgress {
    public int progress;
    public int state;
}
