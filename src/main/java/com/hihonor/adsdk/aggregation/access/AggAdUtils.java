/*
 * Static helpers that scan a response for aggregated ads, pull typed third-party results from the
 * AggAdResultWrap stored on an ad, report an event under a given key, and check whether an ad unit
 * lists third-party platforms. The typed lookups build on each other: getFirstAdInfoByResp finds
 * the first aggregated ad with a result, then takes the first result of the requested type.
 */
package com.hihonor.adsdk.aggregation.access;

import androidx.annotation.NonNull;

import com.hihonor.adsdk.base.agg.bean.AggAdResult;
import com.hihonor.adsdk.base.agg.bean.AggAdResultWrap;
import com.hihonor.adsdk.base.bean.BaseAdInfo;
import com.hihonor.adsdk.base.bean.BaseAdInfoResp;
import com.hihonor.adsdk.base.net.resp.AdUnitInfo;
import com.hihonor.adsdk.base.report.tracker.event.BaseEvent;
import com.hihonor.adsdk.base.report.tracker.event.MapReportEvent;
import com.hihonor.adsdk.base.report.tracker.helper.ReportBuilder;
import com.hihonor.adsdk.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The type Agg ad util.
 */
public class AggAdUtils {


    /**
     * 获取第一个已聚合的广告, 遇到非聚合广告时返回 null
     *
     * @param baseAdInfoResp baseAdInfoResp
     * @return BaseAdInfo
     */
    public static BaseAdInfo getFirstAggAdInfo(@NonNull BaseAdInfoResp baseAdInfoResp) {
        // Scans in list order and returns null at the first non-aggregated ad. Example:
        // [aggregated without result, aggregated with result] returns the second ad, while
        // [normal, aggregated with result] returns null. The list and its entries must not be
        // null.
        List<BaseAdInfo> baseAdInfos = baseAdInfoResp.getList();
        for (BaseAdInfo frontInfo : baseAdInfos) {
            if (!frontInfo.isThridAggAd()) {
                return null;
            }
            AggAdResultWrap aggAdResultWrap = frontInfo.getAggAdResultWrap();
            if (aggAdResultWrap != null) {
                return frontInfo;
            }
        }
        return null;
    }

    /**
     * 获取非聚合广告
     *
     * @param baseAdInfoResp baseAdInfoResp
     * @return List
     */
    public static List<BaseAdInfo> getNonAggAdInfos(@NonNull BaseAdInfoResp baseAdInfoResp) {
        List<BaseAdInfo> baseAdInfos = baseAdInfoResp.getList();
        List<BaseAdInfo> result = new ArrayList<>();
        // Null entries are skipped, and list order is kept.
        for (BaseAdInfo baseAdInfo : baseAdInfos) {
            if (baseAdInfo != null && !baseAdInfo.isThridAggAd()) {
                result.add(baseAdInfo);
            }
        }
        return result;
    }

    /**
     * contain aggAd
     * @param resp resp
     * @return status
     */
    public static boolean hasAggAd(@NonNull BaseAdInfoResp resp) {
        // An empty list gives false; otherwise the scan stops at the first aggregated ad.
        List<BaseAdInfo> aggAds = resp.getList();
        if (CollectionUtils.isEmpty(aggAds)) {
            return false;
        }
        for (BaseAdInfo aggAd : aggAds) {
            if (aggAd.isThridAggAd()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null when the ad has no wrap or the wrap has no result; otherwise it returns the
     * result's list for the given type.
     */
    public static <T> List<T> getAdInfoResults(@NonNull BaseAdInfo baseAdInfo, Class<T> tClass) {
        AggAdResultWrap aggAdResultWrap = baseAdInfo.getAggAdResultWrap();
        if (aggAdResultWrap != null) {
            AggAdResult aggAdResult = aggAdResultWrap.getAggAdResult();
            if (aggAdResult != null) {
                return aggAdResult.getAdInfoResult(tClass);
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getFirstAdInfo(@NonNull BaseAdInfo baseAdInfo, Class<T> ads) {
        AggAdResultWrap aggAdResultWrap = baseAdInfo.getAggAdResultWrap();
        if (aggAdResultWrap != null) {
            AggAdResult aggAdResult = aggAdResultWrap.getAggAdResult();
            if (aggAdResult != null) {
                // Returns the first element, or null when that list is null or empty.
                List<T> adInfoResult = aggAdResult.getAdInfoResult(ads);
                if (adInfoResult != null && !adInfoResult.isEmpty()) {
                    return adInfoResult.get(0);
                }
            }
        }
        return null;
    }

    /**
     * A null response gives null.
     */
    public static <T> T getFirstAdInfoByResp(BaseAdInfoResp adInfoResp, Class<T> ads) {
        if (adInfoResp == null) {
            return null;
        }
        BaseAdInfo aggAdInfo = getFirstAggAdInfo(adInfoResp);
        if (aggAdInfo != null) {
            return getFirstAdInfo(aggAdInfo, ads);
        }
        return null;
    }

    /**
     * 根据 key 上报埋点
     * @param key 埋点key
     * @param adUnit adUnit
     * @param extras 扩展参数
     */
    public static void reportEvent(String key, String adUnit, LinkedHashMap<String, String> extras) {
        // The report context carries only the key.
        BaseEvent.ReportContext reportContext = ReportBuilder.builder()
                .setKey(key)
                .build();
        new MapReportEvent(extras, adUnit, reportContext).report();
    }

    /**
     * 是否有第三方平台
     * @param adUnitInfo adUnitInfo
     * @return boolean
     */
    public static boolean hasThirdPlatforms(AdUnitInfo adUnitInfo) {
        // True only for a non-null unit whose third-party unit list is non-null and not empty.
        if (adUnitInfo != null && adUnitInfo.thirdSdkPlatformUnits != null && !adUnitInfo.thirdSdkPlatformUnits.isEmpty()) {
            return true;
        }
        return false;
    }
}
