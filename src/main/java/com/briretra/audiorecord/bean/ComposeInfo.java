/*
 * Describes one audio input: its path, time offset, volume weight and a PCM file path.
 */
package com.briretra.audiorecord.bean;

public class ComposeInfo {
    public String audioPath;
    //多个音频偏移,秒数
    public float offsetSeconds;
    //音量权重
    public float weight;

    public String pcmPath;
}
