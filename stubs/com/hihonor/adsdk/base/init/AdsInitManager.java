// Stand-in for the Honor ad SDK (not served): AdsInitManager, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.init;

public class AdsInitManager {
    public AdsInitManager() {
    }
    public static android.content.Context getInstance() {
        return null;
    }
    public java.lang.Object getIdInfo() {
        return null;
    }
    public static class IdInfo {
        public IdInfo() {
        }
        public java.lang.String getOaid() {
            return null;
        }
    }
}
