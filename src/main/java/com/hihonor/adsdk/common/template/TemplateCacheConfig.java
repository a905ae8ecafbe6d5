package com.hihonor.adsdk.common.template;

import com.hihonor.adsdk.common.config.ConfigManager;
import com.hihonor.adsdk.common.log.Logger;

import unnamed.CommonUtils3;
import unnamed.MiscUtils;

/**
 * Template cache configuration utility class.
 * <p>
 * Values are read from the SDK config; invalid (non-positive) values fall back to the DEFAULT_* constants.
 */
public class TemplateCacheConfig {

    private static final String TAG = "TemplateCacheConfig";

    // ========== Fallback default values ==========

    /**
     * Default maximum file size: 100KB
     */
    private static final int DEFAULT_MAX_FILE_SIZE_KB = 100;

    /**
     * Default maximum download threads: 3
     */
    private static final int DEFAULT_MAX_DOWNLOAD_THREADS = 3;

    /**
     * Default maximum disk cache: 5MB
     */
    private static final int DEFAULT_MAX_DISK_CACHE_MB = 5;

    /**
     * Maximum file size per template file.
     * Priority: SDK config -> hardcoded default.
     *
     * @return Maximum file size in bytes
     */
    public static int getMaxFileSize() {
        // The config is read on every call, so a changed value applies from the next call. Zero or
        // negative falls back to the default.
        int sizeKb = ConfigManager.SdkConfigProvider.getConfig().maxFileSizeKb;
        if (sizeKb <= 0) {
            Logger.info(TAG, "maxFileSizeKb is invalid, use default value");
            sizeKb = DEFAULT_MAX_FILE_SIZE_KB;
        }
        // Kilobytes become bytes here; the default 100 KB gives 102,400 bytes.
        int sizeBytes = sizeKb * 1024;
        Logger.debug(TAG, (Object) ("getMaxFileSize: " + sizeBytes + " bytes"));
        return sizeBytes;
    }

    /**
     * Maximum total download threads.
     * Priority: SDK config -> hardcoded default.
     *
     * @return Maximum download threads
     */
    public static int getMaxDownloadThreads() {
        int threads = ConfigManager.SdkConfigProvider.getConfig().maxDownloadThreads;
        // Zero or negative thread counts fall back to 3; positive values pass through unchanged.
        if (threads <= 0) {
            Logger.info(TAG, "maxDownloadThreads is invalid, use default value");
            threads = DEFAULT_MAX_DOWNLOAD_THREADS;
        }
        Logger.info(TAG, CommonUtils3.appendInt("getMaxDownloadThreads: ", threads));
        return threads;
    }

    /**
     * Total disk cache limit.
     * Priority: SDK config -> hardcoded default.
     *
     * @return Total disk cache in bytes
     */
    public static long getMaxDiskCacheSize() {
        int diskCacheMb = ConfigManager.SdkConfigProvider.getConfig().maxDiskCacheSizeMb;
        if (diskCacheMb <= 0) {
            Logger.info(TAG, "maxDiskCacheSizeMb is invalid, use default value");
            diskCacheMb = DEFAULT_MAX_DISK_CACHE_MB;
        }
        // The 1024L factors make the product long before multiplying; the default 5 MB gives
        // 5,242,880 bytes.
        long diskCacheBytes = diskCacheMb * 1024L * 1024L;
        Logger.info(TAG, MiscUtils.concatLong(diskCacheBytes, "getMaxDiskCacheSize: ", " bytes"));
        return diskCacheBytes;
    }

    // ========== Default values ==========

    public static int getDefaultMaxFileSizeBytes() {
        // Always the fallback value, whatever the config holds.
        return DEFAULT_MAX_FILE_SIZE_KB * 1024;
    }

    public static int getDefaultMaxDownloadThreads() {
        return DEFAULT_MAX_DOWNLOAD_THREADS;
    }

    public static long getDefaultMaxDiskCacheBytes() {
        return DEFAULT_MAX_DISK_CACHE_MB * 1024L * 1024L;
    }
}
