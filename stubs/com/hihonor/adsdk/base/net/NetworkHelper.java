// Stand-in for the Honor ad SDK (not served): NetworkHelper, only the members its callers use; the stand-in ad SDK has no network.
package com.hihonor.adsdk.base.net;

public class NetworkHelper {
    public NetworkHelper() {
    }
    public static boolean isNetworkAvailable() {
        return false;
    }
}
