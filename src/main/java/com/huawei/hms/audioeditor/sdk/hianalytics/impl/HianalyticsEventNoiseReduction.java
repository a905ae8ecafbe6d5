/*
 * Reports noise reduction events along two paths. The two-argument postEvent records a recording
 * stop under API name AudioRecorderManager.stopAudio with the noise reduction flag, and takes its
 * status from the success argument. The three- and four-argument overloads report a named API and
 * take the status from the result detail. Both paths stop when NoiseReductionFlags.reportDisabled
 * is set or info is null.
 */
package com.huawei.hms.audioeditor.sdk.hianalytics.impl;

import android.text.TextUtils;

import com.huawei.hms.audioeditor.sdk.hianalytics.HianalyticsLogProvider;
import com.huawei.hms.audioeditor.sdk.hianalytics.event.BaseInfoGatherEvent;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.EventNoiseReductionInfo;
import com.huawei.hms.audioeditor.sdk.noise.NoiseReductionFlags;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

import java.util.LinkedHashMap;

/**
 * recordnoisereduction hianalytics
 *
 */
public class HianalyticsEventNoiseReduction extends BaseInfoGatherEvent {

    /**
     * Set only by the two-argument postEvent; events from the other path report the default false.
     */
    public boolean noiseReduction;

    /**
     * postEvent
     *
     * @param info EventNoiseReductionInfo
     */
    @KeepOriginal
    public static void postEvent(EventNoiseReductionInfo info, boolean success) {
        if (NoiseReductionFlags.reportDisabled) {
            return;
        }
        HianalyticsEventNoiseReduction event = new HianalyticsEventNoiseReduction();
        if (info != null) {
            event.startTime = info.getStartTime();
            event.endTime = info.getEndTime();
            event.noiseReduction = info.isNoiseReduction();
            event.setApiName("AudioRecorderManager.stopAudio");
            // The status follows the success flag, whatever the result detail says: false gives 1,
            // true gives 0.
            event.setStatusCode(!success ? 1 : 0);
            // The detail is passed as is, with no fallback to "0".
            event.setResult(info.getResultDetail());
            event.setModule("Recording");
            event.setInterfaceType("base");
            HianalyticsLogProvider.getInstance().postEvent(event);
        }
    }

    /**
     * postEvent
     *
     * @param eventNoiseReductionInfo EventNoiseReductionInfo
     * @param type                    String
     * @param interfaceType           String
     */
    @KeepOriginal
    public static void postEvent(EventNoiseReductionInfo eventNoiseReductionInfo, String type,
                                 String interfaceType) {
        // 99999 is the API type used when the caller supplies none.
        postEvent(eventNoiseReductionInfo, type, interfaceType, 99999);
    }

    @KeepOriginal
    public static void postEvent(EventNoiseReductionInfo info, String type,
                                  String interfaceType, int apiType) {
        if (NoiseReductionFlags.reportDisabled) {
            return;
        }
        HianalyticsEventNoiseReduction event = new HianalyticsEventNoiseReduction();
        event.setType(apiType);
        if (info != null) {
            String detail = info.getResultDetail();
            event.startTime = info.getStartTime();
            event.endTime = info.getEndTime();
            event.setApiName(type);
            event.setModule(type);
            event.setInterfaceType(interfaceType);
            event.setResult(TextUtils.isEmpty(detail) ? "0" : detail);
            // A detail of "0" gives status 0; null, empty or any other value gives 1, although
            // null or empty still report result "0".
            event.setStatusCode(!"0".equals(detail) ? 1 : 0);
            HianalyticsLogProvider.getInstance().postEvent(event);
        }
    }

    @Override
    public LinkedHashMap<String, String> getCustomizedData() {
        LinkedHashMap<String, String> data = new LinkedHashMap<>();
        // Every event from this class reports this key, for example "false" for events built by
        // the four-argument overload.
        data.put("noiseReduction", String.valueOf(noiseReduction));
        return data;
    }
}
