/*
 * Plain holder for one audio source: its file path, name, type and playback volume. It also holds
 * format details (channel count, sample rate, bits per sample) and a duration in milliseconds.
 */
package com.briretra.audiorecord.bean;

public class Audio {
    private String path;
    private String name;
    private String type;
    /**
     * These defaults apply until a setter runs: volume 1, 2 channels, a 44100 sample rate and 16
     * bits per sample.
     */
    private float volume = 1;
    private int channel = 2;
    private int sampleRate = 44100;
    private int bitNum = 16;
    /**
     * An int holds at most 2147483647 ms, about 24.8 days. The value stays 0 until set.
     */
    private int timeMillis;

    public int getBitNum() {
        return bitNum;
    }

    public int getChannel() {
        return channel;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getTimeMillis() {
        return timeMillis;
    }

    public String getType() {
        return type;
    }

    public float getVolume() {
        return volume;
    }

    public void setBitNum(int bitNum) {
        this.bitNum = bitNum;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setTimeMillis(int timeMillis) {
        this.timeMillis = timeMillis;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    /**
     * Lists all eight fields in declaration order.
     */
    @Override
    public String toString() {
        return "Audio{" +
                "path='" + path + '\'' +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", volume=" + volume +
                ", channel=" + channel +
                ", sampleRate=" + sampleRate +
                ", bitNum=" + bitNum +
                ", timeMillis=" + timeMillis +
                '}';
    }
}
