// Stand-in for the Honor ad SDK (not served): SafeIntent, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.safe;

public class SafeIntent {
    public SafeIntent() {
    }
    public SafeIntent(java.lang.Object p0) {
    }
    public android.os.Parcelable getParcelableExtra(java.lang.String p0) {
        return null;
    }
}
