// Stand-in for the Honor ad SDK (not served): AggAdClickParam, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.agg.api;

public class AggAdClickParam {
    public java.lang.Object actionType;
    public java.lang.Object clickViewType;
    public java.lang.Object downPressure;
    public java.lang.Object downTouchPoint;
    public java.lang.Object upPressure;
    public java.lang.Object upTouchPoint;
    public java.lang.Object viewHeight;
    public java.lang.Object viewWidth;
    public AggAdClickParam() {
    }
}
