// Stand-in for the Honor ad SDK (not served): AdPreferences, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.storage;

public class AdPreferences {
    public AdPreferences() {
    }
    public static android.content.Context getInstance() {
        return null;
    }
}
