// Stand-in for the Honor ad SDK (not served): the SDK's local configuration (video cache and player pool
// sizes, pre-cache switch), with the SDK's plain defaults; no remote configuration is fetched.
package com.hihonor.adsdk.common.config;

public class SdkConfigProvider {
    public static final SdkConfigProvider instance = new SdkConfigProvider();
    public static final Switch preCacheSwitch = new Switch(false);

    private final SdkConfig config = new SdkConfig();

    public static SdkConfigProvider getInstance() {
        return instance;
    }

    public SdkConfig getConfig() {
        return config;
    }

    public static class SdkConfig {
        public int cacheMaxCount = 20;
        public long cacheMaxSize = 100L * 1024 * 1024;
        public int poolSize = 2;
        public int maxFileSizeKb = 1024;
        public int maxDownloadThreads = 2;
        public int maxDiskCacheSizeMb = 50;
    }

    public static class Switch {
        private final boolean enabled;

        public Switch(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }
}
