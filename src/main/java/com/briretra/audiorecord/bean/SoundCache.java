/*
 * Holds a file path together with a SoundFile object; both are set in the constructor and can be
 * replaced through setters, with no check that they correspond.
 */
package com.briretra.audiorecord.bean;

import com.briretra.audiorecord.utils.transcodeaudio.SoundFile;

/**
 * 用于缓存转码的文件
 */
public class SoundCache {
    private String filePath;
    private SoundFile soundFile;

    public SoundCache(String filePath, SoundFile soundFile) {
        this.filePath = filePath;
        this.soundFile = soundFile;
    }

    public String getFilePath() {
        return filePath;
    }

    public SoundFile getSoundFile() {
        return soundFile;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setSoundFile(SoundFile soundFile) {
        this.soundFile = soundFile;
    }
}
