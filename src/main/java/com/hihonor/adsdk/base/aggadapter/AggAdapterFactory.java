/*
 * Keeps two process-wide registries keyed by third-party platform id: adapter providers per page
 * type code, which registerAggAdapter fills and getAdapterProvider reads, and platform callbacks,
 * which registerPlatformCallback fills. init reads the init response held by InitManager and walks
 * each ad unit's third-party units. It hands every newly seen app id of a platform to that
 * platform's callback, so callbacks must be registered before init runs to receive those ids.
 * injectTtAdapter runs a registration class by reflection, and reportError sends an error event
 * for a third-party ad unit.
 */
package com.hihonor.adsdk.base.aggadapter;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.hihonor.adsdk.base.agg.api.AggAdAdapter;
import com.hihonor.adsdk.base.init.InitManager;
import com.hihonor.adsdk.base.net.resp.AdUnitInfo;
import com.hihonor.adsdk.base.net.resp.InitResp;
import com.hihonor.adsdk.base.report.track.builder.ReportBuilder;
import com.hihonor.adsdk.base.report.track.event.ErrorReportEvent;
import com.hihonor.adsdk.common.log.Logger;
import com.hihonor.adsdk.common.safe.SafeConcurrentHashMap;
import com.hihonor.adsdk.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActionDispatcher6;

public class AggAdapterFactory {

    /**
     * Outer key is the platform id and inner key the page type code; a later registration for the
     * same pair replaces the earlier provider.
     */
    private static SafeConcurrentHashMap<String, Map<Integer, AggAdapterProvider>> adaptersByKey = new SafeConcurrentHashMap<>();
    private static final SafeConcurrentHashMap<String, PlatformCallback> platformCallbacks = new SafeConcurrentHashMap<>();
    private static final String TAG = "AggAdapterFactory";

    public interface AggAdapterProvider {
        AggAdAdapter createAdapter();
    }

    /**
     * Does nothing while no init response exists; the map of already dispatched app ids is created
     * fresh on each call, so calling init again dispatches the same app ids again.
     */
    public static void init() {
        InitResp initResp = InitManager.getInitResp();
        if (initResp == null) {
            return;
        }
        HashMap<String, List<String>> map = new HashMap<>();
        List<AdUnitInfo> list = initResp.adUnitInfos;
        if (CollectionUtils.isEmpty(list)) {
            Logger.info(TAG, "init adUnitInfos is null");
            return;
        }
        // All ad units share one map, so an app id listed under several units of the same platform
        // reaches the callback only once per pass.
        Iterator<AdUnitInfo> it = list.iterator();
        while (it.hasNext()) {
            dispatchThirdPlatforms(it.next().thirdSdkPlatformUnits, map);
        }
    }

    public static boolean injectTtAdapter() {
        try {
            // Looking the class up by name needs no compile-time dependency; if the class or its
            // static no-argument method is missing, or the call throws, the Throwable is logged
            // and false is returned.
            Class<?> clsForName = Class.forName("com.hihonor.adsdk.adapter.tt.TtAdapterRegister");
            clsForName.getMethod("registerTtAdapter").invoke(null);
        } catch (Throwable throwable) {
            Logger.info(TAG, "injectAggAdapterFactory error:" + throwable);
            return false;
        }
        return true;
    }

    public static void registerPlatformCallback(String platformId, PlatformCallback callback) {
        platformCallbacks.put(platformId, callback);
    }

    @Nullable
    public static PlatformCallback getPlatformCallback(String platformId) {
        return platformCallbacks.get(platformId);
    }

    @Nullable
    public static AggAdapterProvider getAdapterProvider(String thirdSdkPlatformId, int pageTypeCode) {
        if (thirdSdkPlatformId == null) {
            return null;
        }
        Map<Integer, AggAdapterProvider> adapterByTypeCode = adaptersByKey.get(thirdSdkPlatformId);
        if (adapterByTypeCode == null) {
            return null;
        }
        return adapterByTypeCode.get(pageTypeCode);
    }

    private static void dispatchThirdPlatforms(List<AdUnitInfo.ThirdAdUnitInfo> list, HashMap<String, List<String>> map) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        for (AdUnitInfo.ThirdAdUnitInfo thirdAdUnitInfo : list) {
            String platformId = thirdAdUnitInfo.thirdPlatformId;
            // Units with a null or empty platform id are skipped; for the rest a list is created
            // on first sight even if no app id follows.
            if (!TextUtils.isEmpty(platformId)) {
                List<String> appIds = map.get(platformId);
                if (appIds == null) {
                    appIds = new ArrayList<>();
                    map.put(platformId, appIds);
                }
                Map<String, String> extMap = thirdAdUnitInfo.extMap;
                // The app id comes from the unit's extMap under thirdPlatformAppId; units without
                // that entry contribute nothing.
                if (extMap != null && extMap.containsKey("thirdPlatformAppId")) {
                    String appId = extMap.get("thirdPlatformAppId");
                    if (!appIds.contains(appId)) {
                        appIds.add(appId);
                        // A platform without a registered callback still records the app id but
                        // gets no notification.
                        PlatformCallback callback = getPlatformCallback(platformId);
                        if (callback != null) {
                            callback.onPlatformAppId(appId, new ActionDispatcher6(13, appId, thirdAdUnitInfo));
                        }
                    }
                }
            }
        }
    }

    public static void registerAggAdapter(String platformId, int pageTypeCode, AggAdapterProvider aggAdapterProvider) {
        Map<Integer, AggAdapterProvider> adapterByTypeCode = adaptersByKey.get(platformId);
        Log.i(TAG, "registerAggAdapter:" + platformId + ", adType:" + pageTypeCode);
        if (adapterByTypeCode == null) {
            adapterByTypeCode = new SafeConcurrentHashMap<>();
            adaptersByKey.put(platformId, adapterByTypeCode);
        }
        adapterByTypeCode.put(pageTypeCode, aggAdapterProvider);
    }

    public static void reportError(String adUnitId, AdUnitInfo.ThirdAdUnitInfo thirdAdUnitInfo, int errorCode, String message) {
        sendErrorReport(adUnitId, thirdAdUnitInfo, errorCode, message);
    }

    private static void sendErrorReport(String adUnitId, AdUnitInfo.ThirdAdUnitInfo thirdAdUnitInfo, int errorCode, String message) {
        // Fields go in insertion order; thirdAdUnitInfo must be non-null because its thirdAdUnitId
        // is passed to the event.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("scenes", "3");
        map.put("error_code", String.valueOf(errorCode));
        map.put("msg", message);
        map.put("code", String.valueOf(30001));
        map.put("stage", "2");
        new ErrorReportEvent(map, thirdAdUnitInfo.thirdAdUnitId, ReportBuilder.create().setAdUnitId(adUnitId).build()).report();
    }
}
