/*
 * Wraps a single adapter fetch for one ad. setListener installs an adapter listener that checks
 * the result, gives each third-party ad an event listener, stores the wrapped result on the
 * BaseAdInfo and then forwards the result to the caller's listener. fetchAd must run after
 * setListener; it stores the request parameter that the wrapper reads when a callback arrives.
 */
package com.hihonor.adsdk.aggregation.access;

import androidx.annotation.NonNull;

import com.hihonor.adsdk.base.agg.api.AggAdAdapter;
import com.hihonor.adsdk.base.agg.api.AggAdListener;
import com.hihonor.adsdk.base.agg.api.AggAdRequestParam;
import com.hihonor.adsdk.base.agg.bean.AggAdResult;
import com.hihonor.adsdk.base.agg.bean.AggAdResultWrap;
import com.hihonor.adsdk.base.api.BaseExpressAd;
import com.hihonor.adsdk.base.bean.BaseAdInfo;
import com.hihonor.adsdk.common.log.Logger;
import com.hihonor.adsdk.common.util.CollectionUtils;

import java.util.List;

/**
 * AggAdRequest
 */
public class AggAdRequest {
    private static final String TAG = "AggAdRequest";

    @NonNull
    private AggAdRequestParam requestParam;

    @NonNull
    private AggAdAdapter adapter;

    public AggAdRequest(@NonNull AggAdAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 广告拉取结果回调
     *
     * @param listener 结果回调
     * @return AggAdRequest
     */
    public AggAdRequest setListener(AggAdListener listener) {
        this.adapter.setAggAdListener(new AggAdListener() {
            @Override
            public void onSuccess(AggAdResult aggAdBaseExpressAd) {
                // A null or invalid result is logged and dropped, and the caller's listener is not
                // called.
                if (aggAdBaseExpressAd == null || !aggAdBaseExpressAd.isValid()) {
                    Logger.error(TAG, "onSuccess: aggRs is null or invalid");
                    return;
                }

                BaseAdInfo baseAdInfo = requestParam.getBaseAdInfo();

                AggAdResultWrap aggAdResultWrap = new AggAdResultWrap(aggAdBaseExpressAd);
                List<BaseExpressAd> expressAds = aggAdBaseExpressAd.getThirdExpressAds();
                // The wrapped result is stored on the ad only when it holds third-party ads; the
                // caller's listener is told of success either way.
                if (!CollectionUtils.isEmpty(expressAds)) {
                    for (BaseExpressAd expressAd : expressAds) {
                        expressAd.setAdListener(new AggAdEventListener(baseAdInfo, aggAdBaseExpressAd.getAggAdBaseExpressAd()));
                    }
                    baseAdInfo.setAggAdResultWrap(aggAdResultWrap);
                }

                listener.onSuccess(aggAdBaseExpressAd);
            }

            @Override
            public void onFailure(int code, String error) {
                listener.onFailure(code, error);
            }
        });
        return this;
    }

    /**
     * 拉取广告 由各个三方平台自己实现
     */
    public void fetchAd(AggAdRequestParam requestParam) {
        // The parameter is stored before fetching, so a callback fired during fetchAdOnly can
        // already read its BaseAdInfo.
        this.requestParam = requestParam;
        this.adapter.fetchAdOnly(requestParam);
    }
}
