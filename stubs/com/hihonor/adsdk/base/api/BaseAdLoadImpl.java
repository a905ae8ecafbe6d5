// Stand-in for the Honor ad SDK (not served): BaseAdLoadImpl, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.api;

public class BaseAdLoadImpl<T> {
    public boolean adSlot;
    public java.lang.Object requestTag;
    public BaseAdLoadImpl() {
    }
    public int getLoadListener() {
        return 0;
    }
    public void onLoadFailed(java.lang.String p0, java.lang.String p1, boolean p2) {
    }
    public int getLoadContext() {
        return 0;
    }
}
