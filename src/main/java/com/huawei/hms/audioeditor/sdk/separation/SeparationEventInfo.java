/*
 * Analytics record for one separation run, adding the audio properties, separation type,
 * instrument list and platform to EventBaseInfo. The separation classes write its public fields
 * directly. toString prints them together with the inherited resultDetail and interfaceType.
 */
package com.huawei.hms.audioeditor.sdk.separation;

import com.huawei.hms.audioeditor.sdk.hianalytics.info.EventBaseInfo;

/**
 * SeparationEventInfo
 *
 */
public class SeparationEventInfo extends EventBaseInfo {

    public int bitDepth;
    public int channelCount;
    public int sampleRate;
    public String audioFormat;
    /**
     * 1 on the local path; the cloud upload sets 1 when the instrument string contains "vocals" or
     * "accomp", and 2 otherwise.
     */
    public int separationType;
    public String instrumentTypes;
    /**
     * Set to "local" by the local separation path.
     */
    public String platform;

    @Override
    public String toString() {
        return "EventSeparationInfo{" +
                "bitDepth=" + bitDepth + ", " +
                "channelCount=" + channelCount + ", " +
                "sampleRate=" + sampleRate + ", " +
                "audioFormat='" + audioFormat + "', " +
                "type=" + separationType + ", " +
                "instrumentTypes='" + instrumentTypes + "', " +
                "platform='" + platform + "', " +
                "resultDetail='" + resultDetail + "', " +
                "interfaceType='" + interfaceType + "'" +
                '}';
    }

}
