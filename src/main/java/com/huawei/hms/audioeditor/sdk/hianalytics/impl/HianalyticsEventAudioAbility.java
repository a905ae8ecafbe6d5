/*
 * Builds analytics events for audio ability calls and hands them to HianalyticsLogProvider. Every
 * static postEvent path ends in the four-argument version, which copies timing and the result from
 * an EventAudioAbilityInfo and stores the model name as event name, API name and module.
 * getCustomizedData later reads eventName to decide which extra fields go into the report. Nothing
 * is posted when FileApiFlags.reportDisabled is set or the info is null.
 */
package com.huawei.hms.audioeditor.sdk.hianalytics.impl;

import android.text.TextUtils;

import com.huawei.hms.audioeditor.fileapi.FileApiFlags;
import com.huawei.hms.audioeditor.sdk.hianalytics.HianalyticsLogProvider;
import com.huawei.hms.audioeditor.sdk.hianalytics.event.BaseInfoGatherEvent;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.EventAudioAbilityInfo;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

import java.util.LinkedHashMap;

public class HianalyticsEventAudioAbility extends BaseInfoGatherEvent {

    private String type;

    private String sourceSexes;

    private String eventName;

    /**
     * postSpaceRenderUIEvent
     *
     */
    @KeepOriginal
    public static void postSpaceRenderUIEvent() {

        // Reports the position type with result detail "0", which the four-argument postEvent
        // turns into status code 0.
        EventAudioAbilityInfo eventAudioAbilityInfo = new EventAudioAbilityInfo();
        eventAudioAbilityInfo.setType("position");
        eventAudioAbilityInfo.setResultDetail(String.valueOf(0));
        postEvent(eventAudioAbilityInfo, "SpaceRender", "base");
    }

    /**
     * postEvent
     *
     * @param info           Ai能力埋点上报实体类
     * @param modelName      modelName
     * @param type           type
     */
    @KeepOriginal
    public static void postEvent(EventAudioAbilityInfo info, String modelName,
        String type) {
        // 99999 is passed as the interface type when the caller supplies none.
        postEvent(info, modelName, type, 99999);
    }

    @KeepOriginal
    public static void postEvent(EventAudioAbilityInfo info, String modelName,
        String type, int interfaceType) {
        if (FileApiFlags.reportDisabled) {
            return;
        }
        // The int interfaceType goes to setType, while the String type goes to setInterfaceType.
        HianalyticsEventAudioAbility event = new HianalyticsEventAudioAbility();
        event.setType(interfaceType);
        if (info != null) {
            String detail = info.getResultDetail();
            event.startTime = info.getStartTime();
            event.endTime = info.getEndTime();
            event.eventName = modelName;
            event.setApiName(modelName);
            event.setModule(modelName);
            event.setInterfaceType(type);
            if ("VoiceFX".equals(event.eventName)) {
                // sourceSexes is copied only for VoiceFX, the only event whose custom data
                // includes it.
                event.sourceSexes = info.getSourceSexes();
            }
            event.type = info.getType();
            // The status code compares the raw detail, so it is 0 only for exactly "0"; a null or
            // empty detail reports result "0" with status 1.
            event.setResult(TextUtils.isEmpty(detail) ? "0" : detail);
            event.setStatusCode(!"0".equals(detail) ? 1 : 0);
            HianalyticsLogProvider.getInstance().postEvent(event);
        }
    }

    @KeepOriginal
    public static void postEvent(String materialName, String resultDetail, boolean success) {
        EventAudioAbilityInfo eventAudioAbilityInfo = new EventAudioAbilityInfo();
        // Failure maps to result detail "90000"; resultDetail is passed on as the interface type
        // string, not as the result.
        eventAudioAbilityInfo.setResultDetail(success ? "0" : "90000");
        postEvent(eventAudioAbilityInfo, materialName, resultDetail);
    }

    @Override
    public LinkedHashMap<String, String> getCustomizedData() {
        LinkedHashMap<String, String> data = new LinkedHashMap<>();
        if ("VoiceFX".equals(eventName)) {
            data.put("type", type);
            data.put("sourceSexes", sourceSexes);
        } else if ("Equalizer".equals(eventName)
            || "SpaceRender".equals(eventName)
            || "SoundField".equals(eventName)
            || "Scene".equals(eventName)
            || "VoiceBeautifier".equals(eventName)
            || "VoiceChange".equals(eventName)) {
            data.put("type", type);
        } else if ("3DRemix_ApplyAudioFile".equals(eventName)
            || "3DRemix_RemixFileCancel".equals(eventName)) {
            data.put("type", type);
        } else {
            // Any other event name returns null, meaning no customised fields; the two branches
            // above both add only the type entry.
            return null;
        }
        return data;
    }
}
