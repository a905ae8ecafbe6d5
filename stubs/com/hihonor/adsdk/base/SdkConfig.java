// Stand-in for the Honor ad SDK (not served): SdkConfig, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base;

public class SdkConfig {
    public static long AUTO_LAUNCH_CHECK_INTERVAL;
    public static long AUTO_LAUNCH_EXPIRE_TIME;
    public SdkConfig() {
    }
}
