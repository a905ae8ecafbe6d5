/*
 * Loads ads through the base loader and adds an aggregation step. Before a request goes out, the
 * interceptor lets AggAdManager add platform data and see the request, unless the slot's load type
 * is 1. When a response contains aggregated ads, delivery waits for AggAdManager's listener
 * callback. Invalid third-party results are then filtered out, and the rest are delivered or the
 * load fails with code 30005. The HnAggAdRequest is supplied as the timeout checker through the
 * request builder, and a result arriving after it has timed out is dropped.
 */
package com.hihonor.adsdk.aggregation.access;

import androidx.annotation.NonNull;

import com.hihonor.adsdk.base.AdSlot;
import com.hihonor.adsdk.base.agg.bean.ThirdAdExt;
import com.hihonor.adsdk.base.api.AdLoadParams;
import com.hihonor.adsdk.base.api.BaseAdLoadImpl;
import com.hihonor.adsdk.base.bean.BaseAdInfo;
import com.hihonor.adsdk.base.bean.BaseAdInfoResp;
import com.hihonor.adsdk.base.bean.LoadConfig;
import com.hihonor.adsdk.base.callback.BaseListener;
import com.hihonor.adsdk.base.net.monitor.RequestMonitor;
import com.hihonor.adsdk.base.net.request.BaseRequest;
import com.hihonor.adsdk.base.net.resp.AdUnitInfo;
import com.hihonor.adsdk.base.timer.TimeoutChecker;
import com.hihonor.adsdk.base.info.BaseAdInfoUtils;
import com.hihonor.adsdk.common.log.Logger;
import com.hihonor.adsdk.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class AggAdLoader<LISTENER extends BaseListener>
        extends BaseAdLoadImpl<LISTENER> {

    private static final String TAG = "AggAdLoadImpl";

    @NonNull
    private AggAdManager aggRequester;

    /**
     * Returned as a TimeoutChecker by getTimeoutGuard, so the request config and handleAggAdResult
     * share the same timeout state.
     */
    private HnAggAdRequest timeoutGuard;

    public AggAdLoader(@NonNull AdUnitInfo adUnitInfoReq, AdLoadParams<LISTENER> request) {
        super(request);
        timeoutGuard = new HnAggAdRequest();
        aggRequester = new AggAdManager(adUnitInfoReq, getAdType());
    }

    private void handleAggAdResult(BaseAdInfoResp adInfoResponse,
                                   int code, String msg) {
        // A late aggregation result is ignored once the timeout has fired. Otherwise the timeout
        // is cancelled before delivery, so it cannot fire after the ads are handed on.
        if (timeoutGuard.isTimedOut()) {
            Logger.info(TAG, "handleAggAdResult: agg ad is timeout");
            return;
        }
        timeoutGuard.cancelTimeout();

        // For example, a list of a regular ad, a valid third-party ad and an invalid third-party
        // ad keeps the first two.
        List<BaseAdInfo> baseAdInfoList = filterValidAds(adInfoResponse.getList());
        Logger.info(TAG, "on agg result: valid ad list:" + baseAdInfoList);

        if (!baseAdInfoList.isEmpty()) {
            adInfoResponse.setList(baseAdInfoList);
            super.onAdLoaded(code,msg,adInfoResponse);
            RequestMonitor.getInstance()
                    .onRequestEnd(requestTag);
        } else {
            String errMsg = "Ad loaded,but response or ad data is empty, and reqId is : " +
                    BaseAdInfoUtils.getRespRequestId(adInfoResponse);
            onLoadFailed(String.valueOf(30005), errMsg,
                    true);
        }
    }

    private TimeoutChecker getTimeoutGuard() {
        return timeoutGuard;
    }

    @Override
    public void onAdLoaded(int code, String msg, @NonNull BaseAdInfoResp response) {
        Logger.info(TAG, "onAdLoaded");
        // Only reports invalid third-party ads; the response list itself is left unchanged.
        checkInvalidAds(response);

        if (AggAdUtils.hasAggAd(response)) {
            // the aggregated result is delivered later through the listener
            aggRequester.setListener(() -> handleAggAdResult(response, code, msg));
            // The listener is set before the response is passed on, so it is already in place
            // whenever the manager reports back.
            aggRequester.onAdResponse(getAdCount(), response);
        } else {
            // Responses without aggregated ads are delivered at once, and the request monitor
            // entry ends here.
            super.onAdLoaded(code,msg,response);
            RequestMonitor.getInstance()
                    .onRequestEnd(requestTag);
        }
    }

    @NonNull
    @Override
    public LoadConfig.Builder newRequestBuilder() {
        // The lambdas defer to getTimeoutGuard and prepareRequest at the time they are called,
        // rather than when the builder is created.
        return super.newRequestBuilder()
                .setTimeoutProvider(() -> getTimeoutGuard())
                .setRequestInterceptor((request) -> prepareRequest(request));
    }

    @Override
    public void setAdSlot(@NonNull AdSlot adSlot) {
        super.setAdSlot(adSlot);
        // The manager needs the same slot, because prepareRequest and fillAggSdkPlatform depend on
        // the slot being set first.
        aggRequester.setAdSlot(adSlot);
    }

    @Override
    public void afterAdLoaded() {
        // Overridden with only a log, so the superclass's afterAdLoaded is not run.
        Logger.info(TAG, "afterAdLoaded");
    }

    private void prepareRequest(BaseRequest request) {
        // With no slot, or load type 1, the request is sent unchanged.
        if (adSlot != null && adSlot.getLoadType() != 1) {
            aggRequester.fillAggSdkPlatform(request.getMediaData());
            aggRequester.dispatchBaseRequest(request);
        }
    }

    /**
     * Reports at most one event per response: scenes "1" and error_code 30201 are sent for the
     * first ad whose ThirdAdExt is invalid, and the loop then stops.
     */
    private void checkInvalidAds(@NonNull BaseAdInfoResp response){
        List<BaseAdInfo> baseAdInfoList = response.getList();
        if (CollectionUtils.isEmpty(baseAdInfoList)) {
            return;
        }
        for (BaseAdInfo ad : baseAdInfoList) {
            ThirdAdExt thirdAdExt = ad.getThirdAdExt();
            if (thirdAdExt != null && thirdAdExt.isInValid()) {
                LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
                paramsMap.put("scenes", "1");
                paramsMap.put("error_code", String.valueOf(30201));
                AggAdUtils.reportEvent(response.getRequestId(),response.getAdUnitId(), paramsMap);
                break;
            }
        }
    }

    /**
     * Ads that are not third-party aggregation ads are always kept; third-party ones are kept only
     * with a valid aggregation result. The original order is preserved.
     */
    private List<BaseAdInfo> filterValidAds(List<BaseAdInfo> baseAdInfoList) {
        List<BaseAdInfo> resultList = new ArrayList<>();

        for (BaseAdInfo baseAd : baseAdInfoList) {
            if (!baseAd.isThridAggAd() || baseAd.isValidAggResult()) {
                resultList.add(baseAd);
            } else {
                Logger.info(TAG,
                        "getValidAdInfoList: 三方聚合广告结果无效，不加入结果集");
            }
        }
        return resultList;
    }

}
