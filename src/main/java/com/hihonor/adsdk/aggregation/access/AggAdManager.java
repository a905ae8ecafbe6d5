/*
 * Builds an entry for each third-party platform listed on an ad unit, holding the platform
 * context, its ad unit info and an adapter provider, then fetches third-party ads for the
 * aggregated ads in a server response and tells a listener when every request has settled. The
 * constructor fills platformMap, and setAdSlot must run next because it gives each entry the load
 * parameters that fillAggSdkPlatform needs and that new adapters receive. onAdResponse keeps the
 * full ad list and requests up to count ads at once. A failed request moves on to the next unused
 * ad through a shared atomic index, and pendingRequestCount counts down to zero before
 * onLoadFinished fires. Each request reports stage events and a cost-time event.
 */
package com.hihonor.adsdk.aggregation.access;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hihonor.adsdk.base.AdSlot;
import com.hihonor.adsdk.base.aggadapter.AggAdapterFactory;
import com.hihonor.adsdk.base.adapter.ThirdPlatformContext;
import com.hihonor.adsdk.base.agg.api.AggAdAdapter;
import com.hihonor.adsdk.base.agg.api.AggAdBaseExpressAd;
import com.hihonor.adsdk.base.agg.api.AggAdListener;
import com.hihonor.adsdk.base.agg.api.AggAdLoadParam;
import com.hihonor.adsdk.base.agg.api.AggAdRequestParam;
import com.hihonor.adsdk.base.agg.bean.AggAdResult;
import com.hihonor.adsdk.base.agg.bean.AggSdkPlatform;
import com.hihonor.adsdk.base.api.BaseExpressAd;
import com.hihonor.adsdk.base.api.request.RequestDispatcher;
import com.hihonor.adsdk.base.bean.BaseAdInfo;
import com.hihonor.adsdk.base.bean.BaseAdInfoResp;
import com.hihonor.adsdk.base.info.BaseAdInfoUtils;
import com.hihonor.adsdk.base.net.request.BaseRequest;
import com.hihonor.adsdk.base.net.request.MediaData;
import com.hihonor.adsdk.base.net.resp.AdUnitInfo;
import com.hihonor.adsdk.base.report.tracker.event.BaseEvent;
import com.hihonor.adsdk.base.report.tracker.event.MapReportEvent;
import com.hihonor.adsdk.base.report.tracker.helper.FoldStatusUtils;
import com.hihonor.adsdk.base.report.tracker.helper.ReportBuilder;
import com.hihonor.adsdk.common.log.Logger;
import com.hihonor.adsdk.common.safe.SafeConcurrentHashMap;
import com.hihonor.adsdk.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.CommonUtils3;
import unnamed.MiscHelpers;
import unnamed.TextBuilderUtil;

/**
 * AggAdManager
 */
public class AggAdManager {
    /**
     * AggAdManager 类的常量 TAG
     */
    private static final String TAG = "AggAdManager";

    /**
     * 第三方平台映射
     */
    private Map<String, PlatformEntry> platformMap = new SafeConcurrentHashMap<>();

    /**
     * Ad type given to the constructor; it selects adapter providers and is passed to platforms
     * when they are asked for tokens.
     */
    private int adType;

    /**
     * Receives onLoadFinished when the pending count reaches zero; it must be set before any
     * request can finish, because onRequestFinished calls it without a null check.
     */
    private AggAdLoadListener listener;

    /**
     * Full ad list from the latest response, not the count-limited slice; tryNextAd takes fallback
     * ads from it by index.
     */
    private List<BaseAdInfo> baseAdInfos;

    /**
     * 第三方平台聚合信息映射结构
     */
    public static class PlatformEntry {
        /**
         * 第三方平台上下文
         */
        public ThirdPlatformContext platform;
        /**
         * 第三方广告位信息
         */
        public AdUnitInfo.ThirdAdUnitInfo thirdUnitInfo;

        /**
         * 加载参数
         */
        public AggAdLoadParam loadParam;
        /**
         * 适配器提供者
         */
        public AggAdapterFactory.AggAdapterProvider adapterFactory;

        /**
         * 聚合广告映射结构初始化方法
         *
         * @param thirdPlatform 第三方平台上下文
         * @param thirdUnitInfo 第三方广告位信息
         * @param adapterFactory 适配器提供者
         */
        public PlatformEntry(ThirdPlatformContext thirdPlatform, AdUnitInfo.ThirdAdUnitInfo thirdUnitInfo,
            AggAdapterFactory.AggAdapterProvider adapterFactory) {
            this.platform = thirdPlatform;
            this.thirdUnitInfo = thirdUnitInfo;
            this.adapterFactory = adapterFactory;
        }
    }

    /**
     * Requests still outstanding; requestAggAds resets it to the batch size and each
     * onRequestFinished takes one off.
     */
    private AtomicInteger pendingRequestCount = new AtomicInteger(1);

    /**
     * Index of the next fallback ad in baseAdInfos; requestAggAds starts it at the batch size, so
     * fallbacks begin right after the ads already requested. Example: 5 ads with count 2 requests
     * ads 0 and 1; if every request fails, ad 0's failure tries ad 2, then ads 3 and 4 follow, and
     * the next failure finds index 5, so the pending count drops from 2 to 1.
     */
    private AtomicInteger requestIndex = new AtomicInteger(0);

    private AdSlot adSlot;

    /**
     * If thirdSdkPlatformUnits is null the map stays empty; units that share a platform id replace
     * one another, because the map is keyed by that id.
     */
    public AggAdManager(@NonNull AdUnitInfo adUnitInfo, int adtype) {
        this.adType = adtype;
        Logger.info(TAG, "AggAdManager init:" + adUnitInfo.adUnitId);
        List<AdUnitInfo.ThirdAdUnitInfo> thirdUnitInfos = adUnitInfo.thirdSdkPlatformUnits;
        if (thirdUnitInfos == null) {
            Logger.error(TAG, "AggAdManager init error: thirdSdkPlatformUnits is null");
            return;
        }

        for (AdUnitInfo.ThirdAdUnitInfo thirdUnitInfo : thirdUnitInfos) {
            String thirdPlatformId = thirdUnitInfo.thirdPlatformId;
            AggAdapterFactory.AggAdapterProvider aggAdapter = AggAdapterFactory.getAdapterProvider(thirdPlatformId, adtype);
            ThirdPlatformContext platform = AggAdapterFactory.getPlatformCallback(thirdPlatformId);
            // An entry is stored even when the platform context is null; only a missing adapter
            // provider for this ad type leaves the platform out.
            if (aggAdapter != null) {
                platformMap.put(thirdPlatformId, new PlatformEntry(platform, thirdUnitInfo, aggAdapter));
            } else {
                Logger.error(TAG, TextBuilderUtil.concatWithSuffixInt(adtype, "get adapter null:",
                    thirdPlatformId, ", adtype:"));
            }

        }
    }

    /**
     * 启动三方请求
     */
    private void requestThirdPlatform(BaseAdInfo baseAdInfo) {
        // An ad not marked as aggregated counts as finished at once; an aggregated ad whose
        // platform has no entry hands its slot on to tryNextAd instead.
        Logger.info(TAG, "startRequestThirdPlatform:" + baseAdInfo.getAdUnitId() + ", isThridAggAd:"
            + baseAdInfo.isThridAggAd());
        if (!baseAdInfo.isThridAggAd()) {
            onRequestFinished();
            return;
        }

        String thridPlatform = baseAdInfo.getThirdAdExt().getThirdPlatformId();
        Logger.info(TAG, MiscHelpers.concatTwo("request third platFormId:", thridPlatform));

        PlatformEntry platformEntry = platformMap.get(thridPlatform);
        if (platformEntry == null) {
            Logger.error(TAG, "adAdapter is null");
            tryNextAd();
            return;
        }
        // Each request gets a fresh adapter, loaded with the entry's load parameters (null until
        // setAdSlot runs) and its third ad unit info.
        AggAdAdapter aggAdAdapter = platformEntry.adapterFactory.createAdapter();
        aggAdAdapter.setAggParam(platformEntry.loadParam);
        aggAdAdapter.setAggAdUnitInfo(platformEntry.thirdUnitInfo);
        AggAdRequestParam aggAdRequestParam = new AggAdRequestParam();
        aggAdRequestParam.setBaseAdInfo(baseAdInfo);

        AggAdRequest aggAdRequest = new AggAdRequest(aggAdAdapter);
        // 请求埋点
        long startTime = SystemClock.elapsedRealtime();
        AdUnitInfo.ThirdAdUnitInfo thirdUnitInfo = aggAdAdapter.getThirdAdUnitInfo();
        reportRequestResult("0", null, null, baseAdInfo, null, thirdUnitInfo);
        aggAdRequest
            .setListener(new AggAdListener() {
                @Override
                public void onSuccess(AggAdResult aggAdBaseExpressAd) {
                    // A null result skips the success and cost reports but still counts as one
                    // finished request.
                    if (aggAdBaseExpressAd != null) {
                        reportRequestResult("1", 0, "success", baseAdInfo, aggAdBaseExpressAd, thirdUnitInfo);
                        long costTime = SystemClock.elapsedRealtime() - startTime;
                        reportCostTime(costTime, baseAdInfo, aggAdBaseExpressAd, thirdUnitInfo);
                    }
                    onRequestFinished();
                }

                @Override
                public void onFailure(int code, String error) {
                    // A failure is reported as stage "2" and does not lower the pending count; the
                    // slot passes to the next fallback ad, and the count drops only when an ad
                    // succeeds or the fallbacks run out.
                    reportRequestResult("2", code, error, baseAdInfo, null, thirdUnitInfo);
                    tryNextAd();
                }
            })
            .fetchAd(aggAdRequestParam);

    }

    private void tryNextAd() {
        // getAndIncrement lets each fallback index be claimed only once, even when failures from
        // concurrent requests arrive together.
        int requestIndex = this.requestIndex.getAndIncrement();

        // baseAdInfos must already be set by onAdResponse before any failure reaches this method.
        if (requestIndex < baseAdInfos.size()) {
            Logger.info(TAG,
                MiscHelpers.appendListSize(CommonUtils3.newStringBuilderWithInt(requestIndex,
                    "handleError request next:", " aggAds.size:"), baseAdInfos)
            );
            requestThirdPlatform(baseAdInfos.get(requestIndex));
        } else {
            onRequestFinished();
        }
    }

    /**
     * 填充聚合平台
     *
     * @param mediaData mediaData
     */
    public void fillAggSdkPlatform(MediaData mediaData) {
        // Adds one AggSdkPlatform for each entry that has a context, load parameters and unit
        // info, even when its token is empty; every entry left without a token, skipped ones
        // included, reports error 30171.
        List<AggSdkPlatform> list = new ArrayList<>();
        for (Map.Entry<String, PlatformEntry> platformEntryEntry : platformMap.entrySet()) {
            PlatformEntry entry = platformEntryEntry.getValue();
            ThirdPlatformContext thirdPlatform = entry.platform;
            AdUnitInfo.ThirdAdUnitInfo thirdUnitInfo = entry.thirdUnitInfo;
            String thirdPlatformId = platformEntryEntry.getKey() == null ? "" : platformEntryEntry.getKey();

            String token = null;
            if (thirdPlatform != null && entry.loadParam != null && thirdUnitInfo != null) {
                token = thirdPlatform.getToken(thirdUnitInfo.thirdAdUnitId, adType, entry.loadParam);

                list.add(new AggSdkPlatform(thirdPlatformId,
                        thirdUnitInfo.thirdAdUnitId,
                        token,
                        thirdPlatform.getPlatformInfo()));
            }

            if (TextUtils.isEmpty(token)) {
                Logger.error(TAG, "fillToken error, thirdPlatformContext is null?:"
                        + (thirdPlatform == null));

                reportLoadError(30171, thirdPlatformId, thirdUnitInfo);
            }
        }
        mediaData.setAggSdkPlatform(list);
    }

    /**
     * Load-stage error event with scenes "0"; it uses the slot id, or "" before setAdSlot has run.
     */
    private void reportLoadError(int errorCode, String thirdPlatformId, AdUnitInfo.ThirdAdUnitInfo thirdUnitInfo) {
        BaseEvent.ReportContext reportContext = ReportBuilder.buildDefault();
        thirdPlatformId = thirdPlatformId == null ? "" : thirdPlatformId;
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        if (thirdUnitInfo != null) {
            params.put("third_adunit_id", thirdUnitInfo.thirdAdUnitId);
        }
        params.put("scenes", "0");
        params.put("error_code", String.valueOf(errorCode));
        params.put("third_platform_id", thirdPlatformId);
        params.put("brand_type", BaseAdInfoUtils.getPlatformName(thirdPlatformId));

        new MapReportEvent(params, (adSlot != null ? adSlot.getSlotId() : "")
            ,reportContext).report();
    }

    /**
     * 拉取到广告 处理聚合广告, 同时request 三方广告
     *
     * @param count count
     * @param resp resp
     */
    public void onAdResponse(int count, @NonNull BaseAdInfoResp resp) {
        // The full list is stored before trimming, so fallbacks can reach ads past count; a count
        // of zero or less, or a list no longer than count, means every ad is requested. The list
        // must not be null.
        List<BaseAdInfo> ads = resp.getList();
        this.baseAdInfos = ads;
        if (count > 0 && ads.size() > count) {
            ads = ads.subList(0, count);
        }
        requestAggAds(ads);
    }

    private void requestAggAds(List<BaseAdInfo> aggAds) {
        // Both counters are set before the first request starts, so a callback that fires inside
        // the loop sees the values for this batch.
        pendingRequestCount.set(aggAds.size());
        requestIndex.set(aggAds.size());
        Logger.info(TAG, MiscHelpers.appendListSize(new StringBuilder("requestAggAds:"), aggAds));
        for (BaseAdInfo aggAd : aggAds) {
            requestThirdPlatform(aggAd);
        }
    }

    /**
     * Fires the listener once the count reaches zero; a value below zero also triggers it.
     */
    private void onRequestFinished() {
        Logger.info(TAG, "check handleAggAdRequestResult:" + pendingRequestCount.get());
        int pending = pendingRequestCount.decrementAndGet();
        if (pending <= 0) {
            listener.onLoadFinished();
        }
    }

    /**
     * Returns the extMap value under "thirdPlatformAppId", or null when the map or the key is
     * missing; thirdUnitInfo must not be null.
     */
    public String getThirdAppId(AdUnitInfo.ThirdAdUnitInfo thirdUnitInfo) {
        Map<String, String> extMap = thirdUnitInfo.extMap;
        if (extMap != null && extMap.containsKey("thirdPlatformAppId")) {
            return extMap.get("thirdPlatformAppId");
        }
        return null;
    }

    public void setListener(AggAdLoadListener listener) {
        this.listener = listener;
    }

    /**
     * 将请求分发给各三方平台
     *
     * @param request request
     */
    public void dispatchBaseRequest(BaseRequest request) {

        // Hands the same request to each platform that has both a context and a request dispatcher
        // and skips the rest.
        for (Map.Entry<String, PlatformEntry> entry : platformMap.entrySet()) {
            ThirdPlatformContext thirdPlatform = entry.getValue().platform;
            if (thirdPlatform != null) {
                RequestDispatcher reqInter = thirdPlatform.getRequestDispatcher();
                if (reqInter != null) {
                    reqInter.dispatch(request);
                }
            }
        }
    }

    /**
     * 设置广告位, 并为各三方平台生成加载参数
     *
     * @param adSlot adSlot
     */
    public void setAdSlot(AdSlot adSlot) {
        // adSlot must not be null. Each call replaces every entry's load parameters with new ones
        // copied from the slot; ad count is always 1.
        this.adSlot = adSlot;
        for (Map.Entry<String, PlatformEntry> entry : platformMap.entrySet()) {
            String thirdPlatformId = entry.getKey();
            PlatformEntry platformEntry = entry.getValue();
            AggAdLoadParam loadParam = new AggAdLoadParam();
            loadParam.setThirdPlatformId(thirdPlatformId);
            loadParam.setAdCount(1);
            loadParam.setHeight(adSlot.getHeight());
            loadParam.setWidth(adSlot.getWidth());
            loadParam.setLoadType(adSlot.getLoadType());
            loadParam.setOrientation(adSlot.getOrientation());
            loadParam.setBackgroundColor(adSlot.getBackgroundColor());
            loadParam.setPreCacheVideo(adSlot.isPreCacheVideo());
            loadParam.setRewardAmount(adSlot.getRewardAmount());
            loadParam.setRewardName(adSlot.getRewardName());
            loadParam.setTimeOutMillis(adSlot.getTimeOutMillis());
            loadParam.setRenderType(adSlot.getRenderType());
            loadParam.setAdContext(adSlot.getAdContext());
            platformEntry.loadParam = loadParam;
            Logger.info(TAG, MiscHelpers.concatTwo("set AggAdLoadParam for:", thirdPlatformId));
        }
    }

    /**
     * Request event with scenes "1" and the given stage; error fields are added only when present,
     * and nothing is reported without adInfo.
     */
    private void reportRequestResult(String stage, Integer errorCode, String error, BaseAdInfo adInfo,
                                     AggAdResult result, AdUnitInfo.ThirdAdUnitInfo thirdUnitInfo) {
        LinkedHashMap<String, String> eventIfo = new LinkedHashMap<>();
        if (thirdUnitInfo != null) {
            eventIfo.put("third_adunit_id", thirdUnitInfo.thirdAdUnitId);
        }

        if (result != null) {
            eventIfo.put("third_request_id", getThirdRequestId(result));
        }

        if (adInfo != null) {
            eventIfo.put("fold_status", FoldStatusUtils.getFoldStatus());
            eventIfo.put("scenes", "1");
            eventIfo.put("stage", stage);
            if (errorCode != null) {
                eventIfo.put("error_code", String.valueOf(errorCode));
            }
            if (!TextUtils.isEmpty(error)) {
                eventIfo.put("error_msg", error);
            }

            BaseEvent.ReportContext reportContext = ReportBuilder.buildFor(adInfo);
            new MapReportEvent(eventIfo, adInfo.getAdUnitId(),reportContext).report();
        }
    }

    /**
     * Cost event with scenes "2"; cost_time is in milliseconds, measured by elapsedRealtime, and
     * nothing is reported without adInfo.
     */
    private void reportCostTime(long costTime, BaseAdInfo adInfo, AggAdResult result, AdUnitInfo.ThirdAdUnitInfo thirdUnitInfo) {
        LinkedHashMap<String, String> eventIfo = new LinkedHashMap<>();
        String scenes = "2";
        if (thirdUnitInfo != null) {
            eventIfo.put("third_adunit_id", thirdUnitInfo.thirdAdUnitId);
        }

        if (result != null) {
            eventIfo.put("third_request_id", getThirdRequestId(result));
        }

        if (adInfo != null) {
            eventIfo.put("fold_status", FoldStatusUtils.getFoldStatus());
            eventIfo.put("scenes", scenes);
            eventIfo.put("cost_time", String.valueOf(costTime));

            BaseEvent.ReportContext reportContext = ReportBuilder.buildFor(adInfo);
            new MapReportEvent(eventIfo, adInfo.getAdUnitId(),reportContext).report();
        }
    }

    /**
     * Returns null when the result has no express ad wrapper, "" when it holds no third-party ads,
     * and otherwise the request id of the first one.
     */
    private String getThirdRequestId(AggAdResult AggAdResult) {
        AggAdBaseExpressAd baseExpressAd = AggAdResult.getAggAdBaseExpressAd();
        if (baseExpressAd == null) {
            return null;
        }
        List<BaseExpressAd> thirdExpressAds = baseExpressAd.getThirdExpressAds();
        if (!CollectionUtils.isEmpty(thirdExpressAds)) {
            BaseExpressAd baseExpressAd1 = thirdExpressAds.get(0);
            return baseExpressAd1.getRequestId();
        }
        return "";
    }



}
