// Stand-in for the Honor ad SDK (not served): AggAdAdapter, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.agg.api;

public class AggAdAdapter {
    public AggAdAdapter() {
    }
    public void setAggParam(com.hihonor.adsdk.base.agg.api.AggAdLoadParam p0) {
    }
    public com.hihonor.adsdk.base.net.resp.AdUnitInfo.ThirdAdUnitInfo getThirdAdUnitInfo() {
        return null;
    }
    public void setAggAdListener(java.lang.Object p0) {
    }
    public void fetchAdOnly(com.hihonor.adsdk.base.agg.api.AggAdRequestParam p0) {
    }
    public void setAggAdUnitInfo(com.hihonor.adsdk.base.net.resp.AdUnitInfo.ThirdAdUnitInfo p0) {
    }
}
