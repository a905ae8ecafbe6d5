// Stand-in for the Honor ad SDK (not served): the SDK configuration built by the app at start.
package com.hihonor.adsdk.base.init;

public class HnAdConfig {
    private final Builder builder;

    private HnAdConfig(Builder builder) {
        this.builder = builder;
    }

    public String getAppId() {
        return builder.appId;
    }

    /** The media package name the configuration was made for; this stand-in names none. */
    public String getCpPackageName() {
        return null;
    }

    public HnCustomController getCustomController() {
        return builder.customController;
    }

    public static class Builder {
        private String appId;
        private String appKey;
        private String wxOpenAppId;
        private boolean supportMultiProcess;
        private HnCustomController customController;
        private HnRewardListener rewardListener;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setSupportMultiProcess(boolean supportMultiProcess) {
            this.supportMultiProcess = supportMultiProcess;
            return this;
        }

        public Builder setWxOpenAppId(String wxOpenAppId) {
            this.wxOpenAppId = wxOpenAppId;
            return this;
        }

        public Builder setCustomController(HnCustomController customController) {
            this.customController = customController;
            return this;
        }

        public Builder setRewardListener(HnRewardListener rewardListener) {
            this.rewardListener = rewardListener;
            return this;
        }

        public HnAdConfig build() {
            return new HnAdConfig(this);
        }
    }
}
