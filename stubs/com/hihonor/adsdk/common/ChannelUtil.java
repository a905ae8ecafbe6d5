// Stand-in for the Honor ad SDK (not served): ChannelUtil, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common;

public class ChannelUtil {
    public ChannelUtil() {
    }
    public static com.hihonor.adsdk.common.ChannelUtil getInstance() {
        return null;
    }
    public android.content.Context getContext() {
        return null;
    }
}
