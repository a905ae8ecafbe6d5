// Stand-in for the Honor ad SDK (not served): GpsLocationHandler, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.location;

public class GpsLocationHandler implements com.hihonor.adsdk.base.location.LocationHandler {
    public GpsLocationHandler() {
    }
}
