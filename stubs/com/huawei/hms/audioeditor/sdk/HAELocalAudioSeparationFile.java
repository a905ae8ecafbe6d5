// Replacement for the audio-editor SDK's on-device separation entry (not served): a started task goes
// to the SDK's bundled LocalAudioSeparation (its checks, the file's conversion to PCM, then a model per
// instrument) on a worker thread; the separation models are stand-ins that are never available
// (LocalModelManager), so a valid task ends in onFail with "model not available" (2014); cancel calls
// are accepted.
package com.huawei.hms.audioeditor.sdk;

import com.huawei.hms.audioeditor.sdk.separation.LocalAudioSeparation;

import java.util.ArrayList;
import java.util.List;

public final class HAELocalAudioSeparationFile {
    private static final HAELocalAudioSeparationFile INSTANCE = new HAELocalAudioSeparationFile();
    private List<String> instruments = new ArrayList<>();

    private HAELocalAudioSeparationFile() {
    }

    public static HAELocalAudioSeparationFile getInstance() {
        return INSTANCE;
    }

    public void setInstruments(List<String> instruments) {
        this.instruments = instruments == null ? new ArrayList<>() : new ArrayList<>(instruments);
    }

    public void startSeparationTask(String inAudioPath, String outAudioDir, String outAudioName,
            AudioSeparationCallBack callBack) {
        LocalAudioSeparation separation = new LocalAudioSeparation();
        separation.instruments = new ArrayList<>(instruments);
        new Thread(() -> separation.startSeparation(inAudioPath, outAudioDir, outAudioName, callBack),
                "HAESeparation").start();
    }

    public void cancel(String inAudioPath, String instrument) {
        instruments.remove(instrument);
    }

    public void cancelAllTasks() {
        instruments.clear();
    }
}
