// Stand-in for the Honor ad SDK (not served): a splash ad.
package com.hihonor.adsdk.base.api.splash;

import com.hihonor.adsdk.base.api.BaseExpressAd;

public interface SplashExpressAd extends BaseExpressAd {
}
