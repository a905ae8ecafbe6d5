// Stand-in for the Honor ad SDK (not served): AggAdListener, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.agg.api;

public class AggAdListener {
    public AggAdListener() {
    }
    public void onSuccess(com.hihonor.adsdk.base.agg.bean.AggAdResult p0) {
    }
    public void onFailure(int p0, java.lang.String p1) {
    }
}
