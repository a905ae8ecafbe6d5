// Stand-in for the Honor ad SDK (not served): AggAdSkipParam, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.agg.api;

public class AggAdSkipParam {
    public float downPressure;
    public android.graphics.Point downTouchPoint;
    public boolean isClick;
    public int time;
    public float upPressure;
    public android.graphics.Point upTouchPoint;
    public AggAdSkipParam() {
    }
}
