// Stand-in for the Honor analytics/config SDK (not served): DeviceInfo2, the device id and model the reports name; no device id is read here.
package com.hihonor.hianalytics.http;

import android.os.Build;

public final class DeviceInfo2 {
    private DeviceInfo2() {
    }

    public static String getDeviceId() {
        return "";
    }

    public static String getDeviceInfo() {
        return Build.MODEL;
    }
}
