// Stand-in for the Honor ad SDK (not served): ChannelUtil, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.net.config;

public class ChannelUtil {
    public ChannelUtil() {
    }
    public static java.lang.String getBaseUrl() {
        return null;
    }
}
