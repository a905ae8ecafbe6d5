/*
 * Reports separation runs. postEvent copies audio properties, instrument types, platform and
 * timing from a SeparationEventInfo into a new event and posts it with module and API name
 * Separation. It does nothing if SeparationFlags.reportDisabled is set or info is null.
 * getCustomizedData emits those fields as strings.
 */
package com.huawei.hms.audioeditor.sdk.hianalytics.impl;

import android.text.TextUtils;

import com.huawei.hms.audioeditor.sdk.hianalytics.HianalyticsLogProvider;
import com.huawei.hms.audioeditor.sdk.hianalytics.event.BaseInfoGatherEvent;
import com.huawei.hms.audioeditor.sdk.separation.SeparationEventInfo;
import com.huawei.hms.audioeditor.sdk.separation.SeparationFlags;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

import java.util.LinkedHashMap;

/**
 * Separation埋点
 *
 */
public class HianalyticsEventSeparation extends BaseInfoGatherEvent {
    public int bitDepth;

    public int channelCount;

    public int sampleRate;

    public String audioFormat;

    /**
     * Holds the info's instrumentTypes and is reported under the key type.
     */
    public String type;

    public String platform;

    /**
     * postEvent
     *
     * @param info         SeparationEventInfo
     * @param isSeparation boolean
     */
    @KeepOriginal
    public static void postEvent(SeparationEventInfo info, boolean isSeparation) {
        if (SeparationFlags.reportDisabled) {
            return;
        }
        HianalyticsEventSeparation event = new HianalyticsEventSeparation();
        if (info != null) {
            event.bitDepth = info.bitDepth;
            event.channelCount = info.channelCount;
            event.sampleRate = info.sampleRate;
            event.audioFormat = info.audioFormat;
            event.type = info.instrumentTypes;
            event.startTime = info.getStartTime();
            event.endTime = info.getEndTime();
            event.platform = info.platform;
            event.setModule("Separation");
            event.setInterfaceType(info.getInterfaceType());
            // The status comes from isSeparation, not from the detail: true gives 0, false gives
            // 1.
            event.setStatusCode(!isSeparation ? 1 : 0);
            event.setApiName("Separation");
            // A null or empty detail is reported as "0".
            event.setResult(TextUtils.isEmpty(info.getResultDetail()) ? "0" : info.getResultDetail());
            HianalyticsLogProvider.getInstance().postEvent(event);
        }
    }

    @Override
    public LinkedHashMap<String, String> getCustomizedData() {
        LinkedHashMap<String, String> data = new LinkedHashMap<>();
        // Numeric fields become decimal strings, so 48000 becomes "48000"; audioFormat, type and
        // platform go in unchanged, so null values stay null.
        data.put("bitDepth", String.valueOf(bitDepth));
        data.put("channelCount", String.valueOf(channelCount));
        data.put("sampleRate", String.valueOf(sampleRate));
        data.put("audioFormatIn", audioFormat);
        data.put("type", type);
        data.put("platform", platform);
        return data;
    }
}
