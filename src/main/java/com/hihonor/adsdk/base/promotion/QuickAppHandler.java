/*
 * A promotion handler that passes the calling app's package name in the intent extras and says no
 * installed check is needed.
 */
package com.hihonor.adsdk.base.promotion;

import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.adsdk.base.api.BaseAd;
import com.hihonor.adsdk.base.info.AppInfoUtil;
import com.hihonor.adsdk.common.log.Logger;

public class QuickAppHandler extends BaseHandler {

    public QuickAppHandler(BaseAd baseAd) {
        super(baseAd);
    }

    @Override
    public Bundle getIntentBundle() {
        String cpn = AppInfoUtil.getCallerPackageName();
        Logger.debug(getName(), "getBundleForIntent cpn is " + cpn);
        // With a null or empty caller package name no bundle is built, and null is returned
        // instead of an empty Bundle.
        if (TextUtils.isEmpty(cpn)) {
            return null;
        }
        Bundle extras = new Bundle();
        extras.putString("SRC_CP_PACKAGE_NAME", cpn);
        return extras;
    }

    @Override
    public int getType() {
        return 103;
    }

    @Override
    public String getName() {
        return "QuickAppHandler";
    }

    @Override
    public boolean shouldCheckInstalled() {
        return false;
    }
}
