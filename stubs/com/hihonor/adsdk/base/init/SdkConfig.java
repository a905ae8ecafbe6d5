// Stand-in for the Honor ad SDK (not served): SdkConfig, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.init;

public class SdkConfig {
    public SdkConfig() {
    }
    public static java.lang.String getDnsHost() {
        return null;
    }
}
