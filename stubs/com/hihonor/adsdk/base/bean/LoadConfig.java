// Stand-in for the Honor ad SDK (not served): LoadConfig, only the members its callers use: a load's request settings (timeout
// source, request interceptor).
package com.hihonor.adsdk.base.bean;

public class LoadConfig {
    public LoadConfig() {
    }
    public static class Builder {
        private java.util.function.Supplier<com.hihonor.adsdk.base.timer.TimeoutChecker> timeoutProvider;
        private java.util.function.Consumer<com.hihonor.adsdk.base.net.request.BaseRequest> requestInterceptor;
        public Builder() {
        }
        public Builder setTimeoutProvider(java.util.function.Supplier<com.hihonor.adsdk.base.timer.TimeoutChecker> p0) {
            this.timeoutProvider = p0;
            return this;
        }
        public Builder setRequestInterceptor(java.util.function.Consumer<com.hihonor.adsdk.base.net.request.BaseRequest> p0) {
            this.requestInterceptor = p0;
            return this;
        }
    }
}
