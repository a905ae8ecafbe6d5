// Stand-in for the Honor ad SDK (not served): NetworkLocationHandler, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.location;

public class NetworkLocationHandler implements com.hihonor.adsdk.base.location.LocationHandler {
    public NetworkLocationHandler() {
    }
}
