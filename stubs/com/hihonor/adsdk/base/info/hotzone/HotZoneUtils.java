// Stand-in for the Honor ad SDK (not served): HotZoneUtils, the ad's click hot zones around its close icon; the ad loads of this
// stand-in answer no ad, so no hot zone is laid out and the views keep their own touch areas.
package com.hihonor.adsdk.base.info.hotzone;

import android.view.View;
import android.view.ViewGroup;

import com.hihonor.adsdk.base.api.BaseAd;

public class HotZoneUtils {
    public static void updateHotZone(BaseAd baseAd, ViewGroup root, View closeView, View[] extraViews) {
    }
}
