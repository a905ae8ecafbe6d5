// Stand-in for the Honor ad SDK (not served): SdkConfigProvider, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.config;

public class SdkConfigProvider {
    public static int instance;
    public static boolean preCacheSwitch;
    public SdkConfigProvider() {
    }
    public static android.content.Context getInstance() {
        return null;
    }
    public java.lang.Object getConfig() {
        return null;
    }
}
