// Stand-in for the Honor ad SDK (not served): the result of a picture-text ad load.
package com.hihonor.adsdk.base.api.feed;

import java.util.List;

public interface PictureTextAdLoadListener {
    void onLoadSuccess(List<PictureTextExpressAd> ads);

    void onFailed(String code, String message);
}
