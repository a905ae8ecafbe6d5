// Stand-in for the Honor ad SDK (not served): NetManager, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.net;

public class NetManager {
    public NetManager() {
    }
    public static android.content.Context getInstance() {
        return null;
    }
    public java.lang.Object getApiService() {
        return null;
    }
}
