/*
 * Describes an imported audio file for an analytics event: its format, channel count, sample rate
 * and bit depth, plus the inherited resultDetail. The fields can be set through the full
 * constructor or one by one through the setters, and toString prints them along with
 * interfaceType.
 */
package com.huawei.hms.audioeditor.sdk.hianalytics.info;

import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

/**
* 音频格式信息类
*
*/
@KeepOriginal
public class EventImportAudioInfo extends EventBaseInfo {
    /**
     * 音频格式
     */
    private String audioFormat;

    /**
     * 位深
     */
    private int bitDepth;

    /**
     * 声道数目
     */
    private int channelCount;

    /**
     * 采样率
     */
    private int sampleRate;

    /**
     * Leaves the numeric fields at 0 and audioFormat null until the setters are called.
     */
    public EventImportAudioInfo() {
    }

    /**
     * The parameter order is channelCount, sampleRate, bitDepth, which differs from the order the
     * fields are declared in, so callers must match the arguments by position. resultDetail is set
     * here, while interfaceType is not touched.
     */
    public EventImportAudioInfo(String audioFormat, int channelCount, int sampleRate, int bitDepth, String resultDetail) {
        this.audioFormat = audioFormat;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
        this.bitDepth = bitDepth;
        this.resultDetail = resultDetail;
    }

    public String getAudioFormat() {
        return this.audioFormat;
    }

    public int getBitDepth() {
        return this.bitDepth;
    }

    public int getChannelCount() {
        return this.channelCount;
    }

    public int getSampleRate() {
        return this.sampleRate;
    }

    public void setAudioFormat(String audioFormat) {
        this.audioFormat = audioFormat;
    }

    public void setBitDepth(int bitDepth) {
        this.bitDepth = bitDepth;
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    @Override
    public String toString() {
        return (new StringBuilder()).append("Event10001Info{").append("audioFormat='").append(this.audioFormat).append('\'').append(", channelCount=").append(this.channelCount).append(", bitDepth=").append(this.bitDepth).append(", sampleRate=").append(this.sampleRate).append(", resultDetail='").append(this.resultDetail).append('\'').append(", interfaceType='").append(this.interfaceType).append('\'').append('}').toString();
    }
}
