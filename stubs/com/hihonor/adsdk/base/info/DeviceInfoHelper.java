// Stand-in for the Honor ad SDK (not served): DeviceInfoHelper, only the members its callers use: the device id (Android id).
package com.hihonor.adsdk.base.info;

public class DeviceInfoHelper {
    public DeviceInfoHelper() {
    }
    public static java.lang.String getDeviceId(android.content.Context p0) {
        if (p0 == null) {
            return "";
        }
        java.lang.String id = android.provider.Settings.Secure.getString(p0.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
