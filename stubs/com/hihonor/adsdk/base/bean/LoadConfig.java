// Stand-in for the Honor ad SDK (not served): LoadConfig, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.bean;

public class LoadConfig {
    public LoadConfig() {
    }
    public static class Builder {
        public Builder() {
        }
    }
}
