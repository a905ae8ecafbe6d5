// Stand-in for the Honor ad SDK (not served): BaseAdInfoResp, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.bean;

public class BaseAdInfoResp {
    public BaseAdInfoResp() {
    }
    public java.util.List<BaseAdInfo> getList() {
        return null;
    }
    public void setList(java.util.List p0) {
    }
    public java.lang.String getRequestId() {
        return null;
    }
    public java.lang.String getAdUnitId() {
        return null;
    }
    public java.lang.Object isCachedData() {
        return null;
    }
}
