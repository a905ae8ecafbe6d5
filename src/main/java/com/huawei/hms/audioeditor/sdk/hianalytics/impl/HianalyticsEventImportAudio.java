/*
 * Reports audio imports. postEvent copies the format, channel count, sample rate and bit depth
 * from an EventImportAudioInfo into a new event under API name importAudio and module ImportAudio,
 * then posts it. It does nothing if AudioFlags.reportDisabled is set or info is null.
 * getCustomizedData turns those four fields into strings.
 */
package com.huawei.hms.audioeditor.sdk.hianalytics.impl;

import com.huawei.hms.audioeditor.sdk.AudioFlags;
import com.huawei.hms.audioeditor.sdk.hianalytics.HianalyticsLogProvider;
import com.huawei.hms.audioeditor.sdk.hianalytics.event.BaseInfoGatherEvent;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.EventImportAudioInfo;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

import java.util.LinkedHashMap;

/**
 * 导入音频埋点
 *
 */
public class HianalyticsEventImportAudio extends BaseInfoGatherEvent {
    private String audioFormat;
    private int channelCount;
    private int sampleRate;
    private int bitDepth;

    /**
     * 音频导入单独埋点
     *
     * @param info EventImportAudioInfo
     */
    @KeepOriginal
    public static void postEvent(EventImportAudioInfo info) {
        if (AudioFlags.reportDisabled) {
            return;
        }
        HianalyticsEventImportAudio event = new HianalyticsEventImportAudio();
        if (info != null) {
            event.audioFormat = info.getAudioFormat();
            event.channelCount = info.getChannelCount();
            event.sampleRate = info.getSampleRate();
            event.bitDepth = info.getBitDepth();
            event.setApiName("importAudio");
            // Unlike the other events, the detail is passed through with no "0" fallback; the
            // status is 0 only when it equals "0", so a null detail gives status 1.
            event.setResult(info.getResultDetail());
            event.setStatusCode(!"0".equals(info.getResultDetail()) ? 1 : 0);
            event.setModule("ImportAudio");
            event.setInterfaceType("base");
            HianalyticsLogProvider.getInstance().postEvent(event);
        }
    }

    @Override
    public LinkedHashMap<String, String> getCustomizedData() {
        LinkedHashMap<String, String> data = new LinkedHashMap<>();
        // The format goes under the key audioFormatIn, and the numeric fields become decimal
        // strings such as "44100".
        data.put("audioFormatIn", audioFormat);
        data.put("channelCount", String.valueOf(channelCount));
        data.put("sampleRate", String.valueOf(sampleRate));
        data.put("bitDepth", String.valueOf(bitDepth));
        return data;
    }
}
