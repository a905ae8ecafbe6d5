/*
 * Builds a skip track event that records how long the picture was shown; the longer constructor
 * also stores the touch-down and touch-up points and pressures as placeholder parameters.
 */
package com.hihonor.adsdk.base.track.skip;

import com.hihonor.adsdk.common.log.Logger;

public class SkipPicTrack extends TrackEvent {

    public SkipPicTrack(int showTime) {
        // showTime is written as a quoted JSON string value, e.g. 1500 gives {"duration":"1500"}.
        addEntry(8, 0, "", "{\"duration\":\"" + showTime + "\"}");
    }

    public SkipPicTrack(int showTime, int downX, int downY, int upX, int upY, float upPressure,
            float downPressure) {
        this(showTime);
        Logger.info("AdTrackSkipPic",
                "downTouchPoint：(%d,%d), upTouchPoint:(%d,%d), pressure:%s, upPressure:%s, "
                        + "downPressure:%s", downX, downY, upX, upY,
                upPressure, upPressure, downPressure);
        params.put("__DOWN_X__", Integer.toString(downX));
        params.put("__DOWN_Y__", Integer.toString(downY));
        params.put("__UP_X__", Integer.toString(upX));
        params.put("__UP_Y__", Integer.toString(upY));
        // upPressure fills both the generic and the up pressure keys; Float.toString writes the
        // values, e.g. 0.5f becomes "0.5".
        params.put("__CLICK_PRESSURE__", Float.toString(upPressure));
        params.put("__UP_CLICK_PRESSURE__", Float.toString(upPressure));
        params.put("__DOWN_CLICK_PRESSURE__", Float.toString(downPressure));
    }

    @Override
    public int getTrackType() {
        return 23;
    }
}
