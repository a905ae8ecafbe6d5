// Stand-in for the Honor ad SDK (not served): AggAdResultWrap, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.agg.bean;

public class AggAdResultWrap {
    public AggAdResultWrap() {
    }
    public AggAdResultWrap(com.hihonor.adsdk.base.agg.bean.AggAdResult p0) {
    }
    public com.hihonor.adsdk.base.agg.bean.AggAdResult getAggAdResult() {
        return null;
    }
}
