/*
 * Builds stream engine analytics events and posts them through HianalyticsLogProvider. The
 * three-argument postEvent delegates with API type 99999. The four-argument one copies timing and
 * the result from the info and uses the engine type as API name, module and custom field. It posts
 * nothing when StreamEngineFlags.reportDisabled is set or info is null.
 */
package com.huawei.hms.audioeditor.sdk.hianalytics.impl;

import android.text.TextUtils;

import com.huawei.hms.audioeditor.sdk.audioeffect.StreamEngineFlags;
import com.huawei.hms.audioeditor.sdk.hianalytics.HianalyticsLogProvider;
import com.huawei.hms.audioeditor.sdk.hianalytics.event.BaseInfoGatherEvent;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.EventAudioStreamEngineInfo;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

import java.util.LinkedHashMap;

/**
 * recordstreamengineapi hianalytics
 *
 */
public class HianalyticsEventAudioStreamEngine extends BaseInfoGatherEvent {

    /**
     * Also drives getCustomizedData, where an empty value means no custom fields are reported.
     */
    public String engineType;

    /**
     * postEvent
     *
     * @param eventAudioStreamEngineInfo EventAudioStreamEngineInfo
     * @param type                       String
     * @param interfaceType              String
     */
    @KeepOriginal
    public static void postEvent(EventAudioStreamEngineInfo eventAudioStreamEngineInfo, String type,
                                 String interfaceType) {
        postEvent(eventAudioStreamEngineInfo, type, interfaceType, 99999);
    }

    @KeepOriginal
    public static void postEvent(EventAudioStreamEngineInfo info, String type,
                                  String interfaceType, int apiType) {
        if (StreamEngineFlags.reportDisabled) {
            return;
        }
        HianalyticsEventAudioStreamEngine event = new HianalyticsEventAudioStreamEngine();
        // Set before the null check, but the event is dropped unless info is non-null.
        event.setType(apiType);
        if (info != null) {
            String detail = info.getResultDetail();
            event.startTime = info.getStartTime();
            event.endTime = info.getEndTime();
            event.engineType = type;
            event.setApiName(type);
            event.setModule(type);
            event.setInterfaceType(interfaceType);
            // The result falls back to "0" for a null or empty detail, while the status is 0 only
            // when the detail is exactly "0". For example, detail "12" gives result "12" and
            // status 1, and a null detail gives result "0" and status 1.
            event.setResult(TextUtils.isEmpty(detail) ? "0" : detail);
            event.setStatusCode(!"0".equals(detail) ? 1 : 0);
            HianalyticsLogProvider.getInstance().postEvent(event);
        }
    }

    @Override
    public LinkedHashMap<String, String> getCustomizedData() {
        LinkedHashMap<String, String> data = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(engineType)) {
            data.put("type", engineType);
            return data;
        }
        return null;
    }
}
