// Stand-in for the Honor ad SDK (not served): BaseAdImpl, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.api;

public class BaseAdImpl {
    public BaseAdImpl() {
    }
    public BaseAdImpl(com.hihonor.adsdk.base.bean.BaseAdInfo p0) {
    }
    public boolean getTrackUrl() {
        return false;
    }
    public java.lang.Object getAdUnitId() {
        return null;
    }
    public void setItemPosition(java.lang.Object p0) {
    }
    public void setCachedData(java.lang.Object p0) {
    }
    public void setWinPrice(java.lang.Object p0) {
    }
}
