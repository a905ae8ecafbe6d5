// Stand-in for the Honor ad SDK (not served): AggAdSkipParam, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.agg.api;

public class AggAdSkipParam {
    public java.lang.Object downPressure;
    public java.lang.Object downTouchPoint;
    public boolean isClick;
    public int time;
    public java.lang.Object upPressure;
    public java.lang.Object upTouchPoint;
    public AggAdSkipParam() {
    }
}
