/*
 * Offers the aggregation loader for ad units that list third-party platforms.
 */
package com.hihonor.adsdk.aggregation.access;

import com.hihonor.adsdk.base.BaseAdProvider;
import com.hihonor.adsdk.base.api.AdLoadCallback;
import com.hihonor.adsdk.base.api.AdLoader;
import com.hihonor.adsdk.base.callback.BaseListener;
import com.hihonor.adsdk.base.net.resp.AdUnitInfo;

/**
 * The type Agg ad provider.
 */
public class AggAdProvider<LISTENER extends BaseListener> extends BaseAdProvider<LISTENER> {
    @Override
    public boolean isSupported(AdUnitInfo adUnitInfo, int adtype) {
        // Supported only for ad type 0 on a unit with at least one third-party platform unit.
        return AggAdUtils.hasThirdPlatforms(adUnitInfo) && adtype == 0;
    }

    @Override
    public AdLoader<LISTENER> createLoader(AdUnitInfo adUnitInfo, AdLoadCallback<LISTENER> callback) {
        return new AggAdLoader<LISTENER>(adUnitInfo, callback);
    }
}
