/*
 * Sends an ad request through the shared network service and identifies itself as the v2 ad-media
 * endpoint.
 */
package com.hihonor.adsdk.base.repository;

import com.hihonor.adsdk.base.bean.BaseAdInfoResp;
import com.hihonor.adsdk.base.net.NetManager;
import com.hihonor.adsdk.base.net.NetRequest;
import com.hihonor.adsdk.base.net.ResponseCallback2;

import unnamed.RequestBody;

public class AdInfoRepository extends BaseRepository {

    @Override
    public void requestAdInfo(NetRequest netRequest, RequestBody requestBody,
        ResponseCallback2<BaseAdInfoResp> callback) {
        // The URL comes from netRequest rather than getApiPath; enqueue returns at once and the
        // callback receives the result later.
        NetManager.getInstance().getApiService().postAds(netRequest.getUrl(), requestBody)
            .enqueue(callback);
    }

    @Override
    public String getApiPath() {
        return "/api/ad-media/v2/sdk/ads";
    }

    @Override
    public boolean isV2Api() {
        return true;
    }
}
