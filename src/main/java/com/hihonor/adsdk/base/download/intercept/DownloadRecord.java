/*
 * Sliding-window download counter. It keeps at most maxCount recent start times. shouldIntercept
 * returns true when the queue is full and its oldest entry still lies inside the window. Callers
 * need to run shouldIntercept and then recordDownload as one locked step, as DownloadInterceptor
 * does. A null or invalid config makes every download allowed and none recorded.
 */
package com.hihonor.adsdk.base.download.intercept;

import com.hihonor.adsdk.common.log.Logger;

import unnamed.CommonUtils2;
import unnamed.MiscHelpers;
import unnamed.MiscUtils3;

public class DownloadRecord {
    private static final String TAG = "AdsDownloadRecord";
    private static volatile DownloadRecord instance;
    private final TimestampQueue timestamps = new TimestampQueue();
    /**
     * Null means no limit is active.
     */
    private DownloadLimitConfig config = null;

    private DownloadRecord() {
    }

    public static DownloadRecord getInstance() {
        if (instance == null) {
            synchronized (DownloadRecord.class) {
                if (instance == null) {
                    instance = new DownloadRecord();
                }
            }
        }
        return instance;
    }

    public void setConfig(DownloadLimitConfig downloadLimitConfig) {
        if (downloadLimitConfig == null) {
            Logger.warn(TAG, "Config is null, disable download intercept");
            this.config = null;
        } else {
            this.config = downloadLimitConfig;
            Logger.info(TAG, "Download config updated: validity=" + downloadLimitConfig.getValiditySeconds() + "s, maxCount=" + downloadLimitConfig.getMaxCount());
        }
    }

    public DownloadLimitConfig getConfig() {
        return this.config;
    }

    /**
     * Records nothing while the config is null or invalid, so downloads made during that time
     * never count later.
     */
    public void recordDownload() {
        DownloadLimitConfig downloadLimitConfig = this.config;
        if (downloadLimitConfig != null && downloadLimitConfig.isValid()) {
            long currentTimeMillis = System.currentTimeMillis();
            this.timestamps.offer(currentTimeMillis);
            int maxCount = this.config.getMaxCount();
            // Drops the oldest entries so only the newest maxCount remain. For example, a queue of
            // 5 with maxCount 3 keeps its last 3.
            while (this.timestamps.size() > maxCount) {
                this.timestamps.removeFirst();
            }
            Logger.debug(TAG, MiscUtils3.newBuilderWithLong(currentTimeMillis, "Record download for timestamp: ", ", count: ").append(this.timestamps.size()).toString());
        }
    }

    public boolean shouldIntercept() {
        DownloadLimitConfig downloadLimitConfig = this.config;
        if (downloadLimitConfig == null || !downloadLimitConfig.isValid()) {
            Logger.debug(TAG, "Config not enabled, allow download");
            return false;
        }
        int maxCount = this.config.getMaxCount();
        // Trims again because the config may have shrunk since the last recordDownload.
        while (this.timestamps.size() > maxCount) {
            this.timestamps.removeFirst();
        }
        int size = this.timestamps.size();
        // Casting to long before multiplying by 1000 keeps large second values from overflowing
        // int.
        long validitySeconds = ((long) this.config.getValiditySeconds()) * 1000;
        long currentTimeMillis = System.currentTimeMillis();
        // While fewer than maxCount downloads are stored, the window cannot be full, so the
        // download is allowed.
        if (size < maxCount) {
            Logger.debug(TAG, "Count < maxCount, allow download. currentCount: " + size + ", maxCount: " + maxCount);
            return false;
        }
        long firstTimestamp = this.timestamps.getFirstTimestamp();
        long elapsed = currentTimeMillis - firstTimestamp;
        StringBuilder builder = CommonUtils2.newBuilderWithTwoInts("Check intercept for currentCount: ", size, ", maxCount: ", maxCount, ", firstTimestamp: ");
        builder.append(firstTimestamp);
        MiscHelpers.appendLongSequence(builder, ", elapsed: ", elapsed, "ms, validity: ");
        builder.append(validitySeconds);
        builder.append("ms");
        Logger.debug(TAG, builder.toString());
        // With maxCount 3, a 60 s window, and entries at 0, 10 and 20 s: at 65 s the elapsed time
        // is 65000 > 60000, so the download is allowed. At 50 s, 50000 ≤ 60000, so it is
        // intercepted. An elapsed time exactly equal to the window is intercepted.
        if (elapsed > validitySeconds) {
            // Removing the expired oldest entry frees a slot that the following recordDownload
            // refills with the current time.
            this.timestamps.removeFirst();
            Logger.debug(TAG, "First record expired, remove it and allow download");
            return false;
        } else {
            Logger.info(TAG, MiscHelpers.appendLong(validitySeconds, "ms", MiscUtils3.newBuilderWithLong(elapsed, "Download should be intercepted. elapsed: ", "ms < validity: ")));
            return true;
        }
    }

    /**
     * Only the config is cleared. Stored timestamps stay and count again once a config is set.
     */
    public void clearConfig() {
        this.config = null;
    }
}
