// Stand-in for the Honor ad SDK (not served): access to the SDK's local configuration.
package com.hihonor.adsdk.common.config;

public class ConfigManager {
    public static class SdkConfigProvider {
        public static com.hihonor.adsdk.common.config.SdkConfigProvider.SdkConfig getConfig() {
            return com.hihonor.adsdk.common.config.SdkConfigProvider.getInstance().getConfig();
        }
    }
}
