// Stand-in for the Honor ad SDK (not served): AdUnitInfo, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.net.resp;

public class AdUnitInfo {
    public int adUnitId;
    public java.util.List<ThirdAdUnitInfo> thirdSdkPlatformUnits;
    public AdUnitInfo() {
    }
    public static class ThirdAdUnitInfo {
        public java.util.Map<java.lang.String, java.lang.String> extMap;
        public java.lang.String thirdAdUnitId;
        public java.lang.String thirdPlatformId;
        public ThirdAdUnitInfo() {
        }
    }
}
