// Stand-in for the audio-editor SDK's on-device instrument separation (it needs the SDK's neural
// model and native engine, which can't be had here): a started task fails with "model not
// available" (2014) on a worker thread; cancel calls are accepted.
package com.huawei.hms.audioeditor.sdk;

import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.util.ArrayList;
import java.util.List;

public final class HAELocalAudioSeparationFile {
    private static final HAELocalAudioSeparationFile INSTANCE = new HAELocalAudioSeparationFile();
    private static final int MODEL_NOT_AVAILABLE = 2014;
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
        SmartLog.w("HAELocalAudioSeparationFile", "separation of " + instruments + " needs a model that is not available");
        new Thread(() -> {
            if (callBack != null) {
                callBack.onFail(MODEL_NOT_AVAILABLE);
            }
        }, "HAESeparation").start();
    }

    public void cancel(String inAudioPath, String instrument) {
        instruments.remove(instrument);
    }

    public void cancelAllTasks() {
        instruments.clear();
    }
}
