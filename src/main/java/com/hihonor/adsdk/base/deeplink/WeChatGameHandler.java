/*
 * Builds a WeChat mini-program launch request from the ad's mini-program id, path and extra data,
 * and reports this handler's name, type code and launch mode to the mini-program handler base.
 */
package com.hihonor.adsdk.base.deeplink;

import com.hihonor.adsdk.base.api.BaseAd;
import com.hihonor.adsdk.common.log.Logger;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

public class WeChatGameHandler extends BaseMiniProgramHandler {

    private static final String HANDLER_NAME = "WeChatGameHandler";

    public WeChatGameHandler(BaseAd baseAd) {
        super(baseAd);
    }

    @Override
    public String getHandlerName() {
        return HANDLER_NAME;
    }

    @Override
    public int getHandlerType() {
        return 112;
    }

    @Override
    public int getLaunchMode() {
        return 2;
    }

    @Override
    public BaseReq createRequest() {
        // With no ad there is nothing to fill the request from, so an error is logged and null is
        // returned instead of a request.
        if (!hasBaseAd()) {
            Logger.error(getHandlerName(),
                    "Unable to call startInternal, Cause by BaseAd is null.");
            return null;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = baseAd.getMiniProgramId();
        req.path = baseAd.getMiniProgramPath();
        req.extData = baseAd.getMiniProgramExtData();
        // Every request built here targets the release type of the mini program.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        return req;
    }
}
