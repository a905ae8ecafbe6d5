// Stand-in for the Honor analytics/config SDK (not served): bottomDialog, the SDK instance holding its configuration (the device uuid).
package com.hihonor.hianalytics.http;

public final class bottomDialog {
    private static final bottomDialog INSTANCE = new bottomDialog();

    private final Config config = new Config();

    public static bottomDialog getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    public static final class Config {
        private volatile String uuid;

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getUuid() {
            return uuid;
        }
    }
}
