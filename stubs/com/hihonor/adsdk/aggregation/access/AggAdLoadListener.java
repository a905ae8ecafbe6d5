// Stand-in for the Honor ad SDK (not served): AggAdLoadListener, only the members its callers use: told when the third-party
// fetches of an answer have finished.
package com.hihonor.adsdk.aggregation.access;

public interface AggAdLoadListener {
    void onLoadFinished();
}
