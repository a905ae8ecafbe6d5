/*
 * Immutable pair of a time window in seconds and the maximum number of downloads allowed in it.
 */
package com.hihonor.adsdk.base.download.intercept;

public class DownloadLimitConfig {
    private final int maxCount;
    private final int validitySeconds;

    /**
     * Accepts any values, including zero or negative ones, for which isValid then returns false.
     */
    public DownloadLimitConfig(int validitySeconds, int maxCount) {
        this.validitySeconds = validitySeconds;
        this.maxCount = maxCount;
    }

    /**
     * Returns null unless both values are positive. For example, create(0, 5) gives null, which
     * DownloadRecord.setConfig treats as turning interception off.
     */
    public static DownloadLimitConfig create(int validitySeconds, int maxCount) {
        if (validitySeconds <= 0 || maxCount <= 0) {
            return null;
        }
        return new DownloadLimitConfig(validitySeconds, maxCount);
    }

    public int getMaxCount() {
        return this.maxCount;
    }

    public int getValiditySeconds() {
        return this.validitySeconds;
    }

    public boolean isValid() {
        return this.validitySeconds > 0 && this.maxCount > 0;
    }
}
