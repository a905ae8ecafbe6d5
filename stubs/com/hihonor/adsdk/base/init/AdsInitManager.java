// Stand-in for the Honor ad SDK (not served): AdsInitManager, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.init;

public class AdsInitManager {
    public AdsInitManager() {
    }
    private static final AdsInitManager INSTANCE = new AdsInitManager();
    public static AdsInitManager getInstance() {
        return INSTANCE;
    }
    public IdInfo getIdInfo() {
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
