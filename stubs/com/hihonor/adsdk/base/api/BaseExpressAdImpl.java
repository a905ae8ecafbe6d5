// Stand-in for the Honor ad SDK (not served): BaseExpressAdImpl, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.api;

public class BaseExpressAdImpl {
    public BaseExpressAdImpl() {
    }
    public BaseExpressAdImpl(com.hihonor.adsdk.base.widget.base.BaseAdView p0, com.hihonor.adsdk.base.bean.BaseAdInfo p1) {
    }
}
