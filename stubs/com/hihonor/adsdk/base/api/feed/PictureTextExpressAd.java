// Stand-in for the Honor ad SDK (not served): a picture-text (feed) ad.
package com.hihonor.adsdk.base.api.feed;

import com.hihonor.adsdk.base.api.BaseExpressAd;

public interface PictureTextExpressAd extends BaseExpressAd {
}
