// Stand-in for the Honor ad SDK (not served): HotZoneUtil, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.util.hotzone;

public class HotZoneUtil {
    public HotZoneUtil() {
    }
}
