// Stand-in for the Honor ad SDK (not served): SdkConfig, only the members its callers use: the auto-launch timings (the SDK's
// remote configuration is not available, so these are fixed: check every minute, drop a request after ten minutes).
package com.hihonor.adsdk.base;

public class SdkConfig {
    public static final AdConfig.Item<Long> AUTO_LAUNCH_CHECK_INTERVAL = new AdConfig.Item<>(60_000L);
    public static final AdConfig.Item<Long> AUTO_LAUNCH_EXPIRE_TIME = new AdConfig.Item<>(600_000L);
    public SdkConfig() {
    }
}
