// Stand-in for the Honor ad SDK (not served): InitManager, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.init;

public class InitManager {
    public InitManager() {
    }
    public static com.hihonor.adsdk.base.net.resp.InitResp getInitResp() {
        return null;
    }
}
