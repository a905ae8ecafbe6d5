/*
 * Static helpers read ad objects and return keys, platform ids, track URL lists, expand assets and
 * flags. The ad objects are a BaseAd, the BaseAdImpl wrapper around a BaseAdInfo, and a
 * BaseAdInfoResp response. Most methods accept null and return "", null, 0, false or an empty list
 * instead of throwing. Keys for a BaseAd and for a BaseAdInfo both go through buildAdKey, and
 * platform ids fall back to "1000" when no third-party extension is present. getPlatformIds yields
 * one id per response entry, and mapPlatformNames turns such ids into names.
 */
package com.hihonor.adsdk.base.info;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.adsdk.base.agg.bean.ThirdAdExt;
import com.hihonor.adsdk.base.api.BaseAd;
import com.hihonor.adsdk.base.api.BaseAdImpl;
import com.hihonor.adsdk.base.bean.BaseAdInfo;
import com.hihonor.adsdk.base.bean.BaseAdInfoResp;
import com.hihonor.adsdk.base.bean.CouponInfo;
import com.hihonor.adsdk.base.bean.ExpandAsset;
import com.hihonor.adsdk.base.bean.Img;
import com.hihonor.adsdk.base.bean.TrackUrl;
import com.hihonor.adsdk.base.bean.Video;
import com.hihonor.adsdk.base.config.AdConfig;
import com.hihonor.adsdk.base.report.hianalytics.bean.entry.ReportAdBean;
import com.hihonor.adsdk.common.log.Logger;
import com.hihonor.adsdk.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.MiscUtils3;

/**
 * Base ad info utils
 */
public class BaseAdInfoUtils {
    private static final String logTag = "BaseAdInfoUtils";

    /**
     * getAdKey and getAdInfoKey both pass request id, ad unit id and ad id in this order, so a key
     * built from a BaseAd and one built from its BaseAdInfo match only while that order is kept.
     */
    public static String buildAdKey(String requestId, String adUnitId, String adId) {
        return MiscUtils3.concat3(requestId, adUnitId, adId);
    }

    /**
     * Only the four codes 1, 2, 4 and 5 pass; any other value, such as 0 or 3, gives false.
     */
    public static boolean isSupportedType(int type) {
        return type == 1
                || type == 2
                || type == 4
                || type == 5;
    }

    /**
     * Returns the third platform id of the ad, or the default platform id "1000".
     */
    @NonNull
    public static String getInfoPlatformId(BaseAdInfo adInfo) {
        if (adInfo == null) {
            return "1000";
        }
        ThirdAdExt ext = adInfo.getThirdAdExt();
        // A missing extension, a null id and an empty id all fall through to "1000", so the result
        // is never null or empty.
        String thirdId = (ext != null) ? ext.getThirdPlatformId() : null;
        if (!TextUtils.isEmpty(thirdId)) {
            return thirdId;
        }
        return "1000";
    }

    public static String getAdKey(BaseAd baseAd) {
        // A null ad yields "" instead of a built key.
        return baseAd == null ? "" : buildAdKey(baseAd.getRequestId(), baseAd.getAdUnitId(), baseAd.getAdId());
    }

    public static String getAdUnitId(BaseAd baseAd) {
        return baseAd == null ? "" : baseAd.getAdUnitId();

    }

    public static String getAppPackageName(BaseAd baseAd) {
        return baseAd == null ? null : baseAd.getAppPackage();

    }

    public static String getAdPlatformId(BaseAd baseAd) {
        // Only a BaseAdImpl exposes the BaseAdInfo that carries the extension; null and any other
        // BaseAd implementation map straight to "1000".
        return baseAd instanceof BaseAdImpl ? getInfoPlatformId(((BaseAdImpl) baseAd).getBaseAdInfo())
                : "1000";
    }

    public static boolean isPromotionAd(BaseAd baseAd) {
        // Purpose 4 marks a promotion ad, while isReserveAd checks 5, so no ad passes both checks.
        return baseAd != null && baseAd.getPromotionPurpose() == 4;
    }

    @NonNull
    public static BaseAd copyAd(@NonNull BaseAd baseAd) {
        // Other implementations come back as the same instance, so callers cannot rely on getting
        // a distinct object.
        if (!(baseAd instanceof BaseAdImpl)) {
            return baseAd;
        }
        // The new wrapper shares the original BaseAdInfo reference, and only item position, cached
        // flag and win price are transferred to it.
        BaseAdImpl copyAd = new BaseAdImpl(((BaseAdImpl) baseAd).getBaseAdInfo());
        copyAd.setItemPosition(baseAd.getItemPosition());
        copyAd.setCachedData(baseAd.isCachedData());
        copyAd.setWinPrice(baseAd.getWinPrice());
        return copyAd;
    }

    public static String getAdInfoKey(BaseAdInfo baseAd) {
        return baseAd == null ? "" : buildAdKey(baseAd.getAdRequestId(), baseAd.getAdUnitId(), baseAd.getAdId());
    }

    public static String getRespCachedFlag(BaseAdInfoResp baseAdInfoResp) {
        // Yields "true" or "false", or "" for a null response, so a missing response is told apart
        // from an uncached one.
        return baseAdInfoResp == null ? "" : String.valueOf(baseAdInfoResp.isCachedData());

    }

    public static String getRespRequestId(BaseAdInfoResp adInfoResp) {
        if (adInfoResp == null) {
            return "";
        }
        // The response-level id wins; if it is empty, only the first list entry is consulted. For
        // example, an empty response id with a first item holding "r1" returns "r1", while a null
        // first item returns "" even when later items carry an id.
        String requestId = adInfoResp.getRequestId();
        if (!TextUtils.isEmpty(requestId)) {
            return requestId;
        }
        List<BaseAdInfo> infoList = adInfoResp.getList();
        if (CollectionUtils.isEmpty(infoList)) {
            return "";
        }
        BaseAdInfo adInfo = infoList.get(0);
        return adInfo == null ? "" : adInfo.getAdRequestId();
    }

    public static int getCouponType(BaseAd baseAd) {
        if (baseAd == null) {
            // Both a null ad and a missing coupon give 0.
            return 0;
        }
        CouponInfo couponInfo = baseAd.getCouponInfo();
        if (couponInfo == null) {
            return 0;
        }
        return couponInfo.getCouponType();
    }

    public static String getRespAdUnitId(BaseAdInfoResp adInfoResp) {
        if (adInfoResp == null) {
            return "";
        }
        // Same fallback as getRespRequestId: the response's own unit id first, then the first list
        // entry only.
        String adUnitId = adInfoResp.getAdUnitId();
        if (!TextUtils.isEmpty(adUnitId)) {
            return adUnitId;
        }
        List<BaseAdInfo> list = adInfoResp.getList();
        if (CollectionUtils.isEmpty(list)) {
            return "";
        }
        BaseAdInfo adInfo = list.get(0);
        return adInfo == null ? "" : adInfo.getAdUnitId();
    }

    public static boolean hasClickAndImpressionTrack(TrackUrl trackUrl) {
        if (trackUrl == null) {
            return false;
        }
        // Both lists must be non-empty; clicks without impressions, or the reverse, gives false.
        return !CollectionUtils.isEmpty(trackUrl.getClicks())
                && !CollectionUtils.isEmpty(trackUrl.getImpressions());
    }

    public static List<String> getPlatformIds(BaseAdInfoResp adInfoResp) {
        if (adInfoResp == null || CollectionUtils.isEmpty(adInfoResp.getList())) {
            return new ArrayList<>(0);
        }
        List<String> mapThirdIds = new ArrayList<>(adInfoResp.getList().size());
        for (BaseAdInfo adInfo : adInfoResp.getList()) {
            // The output keeps the size and order of the response list. A null entry or one
            // without an extension adds "1000", but an extension whose id is null or empty is
            // added as-is, unlike getInfoPlatformId.
            if (adInfo != null && adInfo.getThirdAdExt() != null) {
                mapThirdIds.add(adInfo.getThirdAdExt().getThirdPlatformId());
            } else {
                mapThirdIds.add("1000");
            }
        }
        return mapThirdIds;
    }

    public static String buildReportAdInfo(List<BaseAdInfo> adInfoList) {
        if (CollectionUtils.isEmpty(adInfoList)) {
            Logger.warn(logTag, "getReportAdInfo adList is empty.");
            return "";
        }
        List<ReportAdBean> reportAdList = new ArrayList<>(adInfoList.size());
        for (BaseAdInfo adInfo : adInfoList) {
            // Null entries are skipped, so the report list can be shorter than the input.
            if (adInfo == null) {
                continue;
            }
            ReportAdBean reportAdBean = new ReportAdBean();
            reportAdBean.setAdId(adInfo.getAdId());
            reportAdBean.setAdRequestId(adInfo.getAdRequestId());
            reportAdBean.setAdUnitId(adInfo.getAdUnitId());
            reportAdList.add(reportAdBean);
        }
        // For a null or empty input the warning above is logged and "" is returned without
        // reaching this formatter.
        return ConfigFormatter.toJsonString(reportAdList);
    }

    public static String getPlatformName(String platformId) {
        // Only "2" maps to "csj"; every other value, null included, maps to "hn".
        if ("2".equals(platformId)) {
            return "csj";
        } else {
            return "hn";
        }
    }

    public static List<String> mapPlatformNames(List<String> platformIds) {
        if (CollectionUtils.isEmpty(platformIds)) {
            return new ArrayList<>(0);
        }
        List<String> result = new ArrayList<>(platformIds.size());
        for (String id : platformIds) {
            // Empty or null ids become "" instead of "hn", so positions stay aligned with the
            // input: ["2", "", "1000"] gives ["csj", "", "hn"].
            String name = TextUtils.isEmpty(id) ? "" : getPlatformName(id);
            result.add(name);
        }
        return result;
    }

    /**
     * Checks an expire time given in seconds against the current time.
     */
    public static boolean isExpired(long expireTime) {
        // For expireTime 100 the bound is 100000 ms; the ad counts as expired only once the
        // current time is strictly past it, so equality is not expired.
        return expireTime * 1000 < System.currentTimeMillis();
    }

    public static boolean hasIncentivePoint(BaseAd baseAd, int point) {
        if (baseAd == null) {
            return false;
        }
        List<Integer> points = baseAd.getIncentivePoints();
        // The int is boxed for List.contains; a null ad, a null list or an empty list all give
        // false.
        if (!CollectionUtils.isEmpty(points) && points.contains(point)) {
            return true;
        }
        return false;
    }

    public static boolean hasIncentivePointInConfig(AdConfig fragment, int point) {
        if (fragment == null) {
            return false;
        }
        List<Integer> points = fragment.getIncentivePoints();
        // Same membership test as hasIncentivePoint, run against the config's list instead of the
        // ad's.
        if (!CollectionUtils.isEmpty(points) && points.contains(point)) {
            return true;
        }
        return false;
    }

    @Nullable
    public static List<String> getAdCommonTrackUrls(BaseAd baseAd) {
        // Null is returned both for a null ad and for an ad without a TrackUrl, so callers must
        // handle null as well as an empty list.
        if (baseAd == null) {
            return null;
        }
        TrackUrl trackUrl = baseAd.getTrackUrl();
        if (trackUrl == null) {
            return null;
        }
        return trackUrl.getCommons();
    }

    @Nullable
    public static List<String> getFailTrackUrls(BaseAd baseAd) {
        // Collapses the two null checks of getAdCommonTrackUrls into one chain with the same null
        // results.
        TrackUrl trackUrl = baseAd == null ? null : baseAd.getTrackUrl();
        return trackUrl == null ? null : trackUrl.getFails();
    }

    /**
     * A reserve ad promotes a game to reserve (promotion purpose 5); its developer pages may be
     * missing, so their entries show a reserve-specific toast.
     */
    public static boolean isReserveAd(BaseAd baseAd) {
        // Distinct from the purpose 4 checked by isPromotionAd.
        return baseAd != null && baseAd.getPromotionPurpose() == 5;
    }

    @Nullable
    public static List<String> getInfoCommonTrackUrls(BaseAdInfo baseAd) {
        // BaseAdInfo counterpart of getAdCommonTrackUrls with the same null handling.
        if (baseAd == null) {
            return null;
        }
        TrackUrl trackUrl = baseAd.getTrackUrl();
        if (trackUrl == null) {
            return null;
        }
        return trackUrl.getCommons();
    }

    @Nullable
    public static Img getExpandImage(BaseAd baseAd) {
        if (baseAd == null) {
            return null;
        }
        // Null comes back when the ad, its expand asset or the image is absent.
        ExpandAsset expandAsset = baseAd.getExpandAsset();
        return expandAsset == null ? null : expandAsset.getExpandImage();
    }

    @Nullable
    public static Video getExpandVideo(BaseAd baseAd) {
        if (baseAd == null) {
            return null;
        }
        // Mirrors getExpandImage but reads the video from the same expand asset.
        ExpandAsset expandAsset = baseAd.getExpandAsset();
        return expandAsset == null ? null : expandAsset.getExpandVideo();
    }
}
