/*
 * Holds the remote settings (endpoint, timeout, count, interval) plus an enabled switch. Callers
 * set values on a Builder through chained setters. build() then hands the builder to the
 * RemoteConfig constructor, which copies each value through the Builder's static getters. After
 * that, only enabled can change on the built object. Values never set keep their defaults:
 * endpoint null, the ints 0, enabled true.
 */
package com.hihonor.adsdk.base.startapp.remote;

/**
 * 远程配置类，通过建造者 {@link Builder} 构建实例
 */
public class RemoteConfig {
    /**
     * Copied once from the builder; it is 0 when setTimeoutMillis was never called.
     */
    private final int timeoutMillis;

    private final int count;

    public int getTimeoutMillis() {
        return timeoutMillis;
    }

    public int getCount() {
        return count;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public int getInterval() {
        return interval;
    }

    private final String endpoint;

    private final int interval;

    /**
     * 开关状态，构建后仍可修改
     */
    private boolean enabled;

    /**
     * 从建造者中读取各项配置
     *
     * @param builderTimeoutMillis 建造者实例
     */
    public RemoteConfig(Builder builderTimeoutMillis) {
        // Each line reads a different builder field, so their order doesn't matter. A null builder
        // makes the first getter throw a NullPointerException.
        this.count = Builder.getCount(builderTimeoutMillis);
        this.timeoutMillis = Builder.getTimeoutMillis(builderTimeoutMillis);
        this.endpoint = Builder.getEndpoint(builderTimeoutMillis);
        this.interval = Builder.getInterval(builderTimeoutMillis);
        this.enabled = Builder.isEnabled(builderTimeoutMillis);
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * The only mutator, so the switch can be flipped after build without making a new config.
     */
    public void setEnabled(boolean builderCount) {
        this.enabled = builderCount;
    }

    /**
     * RemoteConfig 的建造者，setter 均返回自身以支持链式调用
     */
    public static class Builder {
        /**
         * Stays null unless setEndpoint is called; build() does not check it.
         */
        private String endpoint;

        private int timeoutMillis;

        private int interval;

        /**
         * 开关状态，默认为 true
         */
        private boolean enabled = true;

        /**
         * 默认为 0
         */
        private int count = 0;

        /**
         * Each call returns a new snapshot; setter calls made later on this builder affect only
         * configs built after them.
         */
        public RemoteConfig build() {
            return new RemoteConfig(this);
        }

        public Builder setEndpoint(String endpoint) {
            this.endpoint = endpoint;
            return this;
        }

        /**
         * These static getters take the builder explicitly so the RemoteConfig constructor can
         * read its private fields.
         */
        public static String getEndpoint(Builder builder){
            return builder.endpoint;
        }

        public static int getCount(Builder builder){
            return builder.count;
        }

        public static int getInterval(Builder builder){
            return builder.interval;
        }

        public static boolean isEnabled(Builder builder){
            return builder.enabled;
        }

        /**
         * The value passed as endpoint becomes count; for example, setCount(3) then build() gives
         * getCount() == 3.
         */
        public Builder setCount(int endpoint) {
            this.count = endpoint;
            return this;
        }

        public Builder setInterval(int timeoutMillis) {
            this.interval = timeoutMillis;
            return this;
        }

        public Builder setTimeoutMillis(int interval){
            this.timeoutMillis = interval;
            return this;
        }

        public Builder setEnabled(boolean builderTimeoutMillis){
            this.enabled = builderTimeoutMillis;
            return this;
        }

        public static int getTimeoutMillis(Builder builderTimeoutMillis){
            return builderTimeoutMillis.timeoutMillis;
        }
    }
}
