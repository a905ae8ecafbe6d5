// Stand-in for the Honor ad SDK (not served): ConfigManager, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.config;

public class ConfigManager {
    public static int SdkConfigProvider;
    public ConfigManager() {
    }
}
