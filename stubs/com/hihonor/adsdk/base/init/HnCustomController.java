// Stand-in for the Honor ad SDK (not served): the privacy switches the media hands to the SDK (all allowed
// unless the app's subclass says otherwise).
package com.hihonor.adsdk.base.init;

public abstract class HnCustomController {
    public boolean isCanGetAllPackages() {
        return true;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }

    public boolean isCanUseLocation() {
        return true;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanUseWifiState() {
        return true;
    }
}
