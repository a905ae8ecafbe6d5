// Stand-in for the Honor ad SDK (not served): an ad ready to show, as the media holds it. No such ad is ever
// delivered by this stand-in (every load answers "no ad").
package com.hihonor.adsdk.base.api;

import android.view.View;

import com.hihonor.adsdk.base.callback.AdListener;

public interface BaseExpressAd {
    void setAdListener(AdListener listener);

    String getAppVersion();

    View getExpressAdView();

    String getRequestId();

    void release();
}
