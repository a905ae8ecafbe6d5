// Stand-in for the Honor ad SDK (not served): HandlerFactory, only the members its callers use: the promotion handler for an ad's purpose; the stand-in has no market or quick-app host, so every purpose gets a BaseHandler that reports failure.
package com.hihonor.adsdk.base.promotion;

public class HandlerFactory {
    private HandlerFactory() {
    }
    public static PromotionHandler create(int purpose, int type, com.hihonor.adsdk.base.api.BaseAd baseAd) {
        return new BaseHandler(baseAd);
    }
}
