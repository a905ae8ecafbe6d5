// Stand-in for the Honor ad SDK (not served): AggAdExposeParam, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.agg.api;

public class AggAdExposeParam {
    public java.lang.Object showPercent;
    public java.lang.Object target;
    public AggAdExposeParam() {
    }
}
