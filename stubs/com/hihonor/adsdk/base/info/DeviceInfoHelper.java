// Stand-in for the Honor ad SDK (not served): DeviceInfoHelper, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.info;

public class DeviceInfoHelper {
    public DeviceInfoHelper() {
    }
}
