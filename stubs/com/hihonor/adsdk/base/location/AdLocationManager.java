// Stand-in for the Honor ad SDK (not served): AdLocationManager, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.location;

public class AdLocationManager {
    public AdLocationManager() {
    }
    public static com.hihonor.adsdk.base.location.AdLocationManager getInstance() {
        return null;
    }
    public android.location.Location getLocation() {
        return null;
    }
    public void requestLocation(int p0) {
    }
}
