// Stand-in for the Honor ad SDK (not served): ActivityStarter, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.info;

public class ActivityStarter {
    public ActivityStarter() {
    }
    public static com.hihonor.adsdk.base.bean.ResultBean startActivitySafe(android.content.Context p0, java.lang.Class p1, android.os.Bundle p2) {
        return null;
    }
}
