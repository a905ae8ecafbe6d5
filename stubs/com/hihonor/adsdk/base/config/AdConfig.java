// Stand-in for the Honor ad SDK (not served): AdConfig, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.config;

public class AdConfig {
    public AdConfig() {
    }
    public java.util.List getIncentivePoints() {
        return null;
    }
}
