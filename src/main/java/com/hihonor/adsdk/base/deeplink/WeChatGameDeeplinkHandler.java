/*
 * Supplies the deeplink handler base with a name, a type code and a target package, where the
 * target is the ad's own app package when one is set, else a fixed default package.
 */
package com.hihonor.adsdk.base.deeplink;

import android.text.TextUtils;

import com.hihonor.adsdk.base.api.BaseAd;

public class WeChatGameDeeplinkHandler extends BaseDeeplinkHandler {

    private static final String HANDLER_NAME = "WeChatGameDeeplinkHandler";

    public WeChatGameDeeplinkHandler(BaseAd baseAd) {
        super(baseAd);
    }

    @Override
    public String getHandlerName() {
        return HANDLER_NAME;
    }

    @Override
    public int getHandlerType() {
        return 109;
    }

    @Override
    public String getPackageName() {
        String packageName = "com.tencent.mm";
        if (!hasBaseAd()) {
            return packageName;
        }
        // A null or empty app package on the ad counts as unset, so the fixed default is returned.
        if (TextUtils.isEmpty(baseAd.getAppPackage())) {
            return packageName;
        }
        return baseAd.getAppPackage();
    }
}
