// Stand-in for the Honor ad SDK (not served): AggAdRequestParam, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.agg.api;

public class AggAdRequestParam {
    public AggAdRequestParam() {
    }
    public void setBaseAdInfo(com.hihonor.adsdk.base.bean.BaseAdInfo p0) {
    }
    public com.hihonor.adsdk.base.bean.BaseAdInfo getBaseAdInfo() {
        return null;
    }
}
