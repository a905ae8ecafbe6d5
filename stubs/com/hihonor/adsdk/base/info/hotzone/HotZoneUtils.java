// Stand-in for the Honor ad SDK (not served): HotZoneUtils, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.info.hotzone;

public class HotZoneUtils {
    public HotZoneUtils() {
    }
}
