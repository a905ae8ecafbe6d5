// Stand-in for the Honor ad SDK (not served): AggAdLoadListener, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.aggregation.access;

public class AggAdLoadListener {
    public AggAdLoadListener() {
    }
    public void onLoadFinished() {
    }
}
