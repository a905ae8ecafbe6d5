/*
 * Reacts to the download of a local separation model for a LocalAudioSeparation. On success it
 * starts separation of the temp input with the model file, or, if modelName is already completed,
 * steps the owner's index back and moves on. An error counts the instrument as finished, advances,
 * and reports the key as a numeric code.
 */
package com.huawei.hms.audioeditor.sdk.separation;

import android.text.TextUtils;

import com.huawei.hms.audioeditor.sdk.AudioSeparationCallBack;
import com.huawei.hms.audioeditor.sdk.DownloadCallback;
import com.huawei.hms.audioeditor.sdk.engine.model.LocalModelManager;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

/**
 * LocalModelDownloadCallback
 *
 */
public class LocalModelDownloadCallback implements DownloadCallback {
    public final LocalAudioSeparation owner;

    public final LocalModelManager modelManager;

    public final String modelName;

    public LocalModelDownloadCallback(LocalAudioSeparation owner, LocalModelManager modelManager, String modelName) {
        this.owner = owner;
        this.modelManager = modelManager;
        this.modelName = modelName;
    }

    @Override
    public void onDownloadStart() {
    }

    @Override
    public void onDownloadProgress(int progress) {
    }

    @Override
    public void onDownloadSuccess() {
        // Without a temp input path no task can be started, so the success is dropped.
        if (TextUtils.isEmpty(LocalAudioSeparation.getTempPath(owner))) {
            return;
        }
        String modelPath = modelManager.getModelFilePath();
        if (!LocalAudioSeparation.getCompletedInstruments(owner).contains(modelName)) {
            LocalAudioSeparation.startTask(owner, LocalAudioSeparation.getTempPath(owner), modelPath, modelName);
        } else {
            // The index is stepped back before nextInstrument, so the skipped instrument doesn't
            // consume a step.
            LocalAudioSeparation.decrementIndex(owner);
            LocalAudioSeparation.nextInstrument(owner);
        }
    }

    @Override
    public void onError(String key, String errorMessage) {
        LocalAudioSeparation.incrementFinished(owner);
        LocalAudioSeparation.nextInstrument(owner);
        AudioSeparationCallBack callback = owner.callback;
        if (callback != null) {
            try {
                // The key must parse as an integer; otherwise only a log line is written and the
                // callback gets no failure.
                callback.onFail(Integer.parseInt(key));
            } catch (NumberFormatException e) {
                SmartLog.e("AudioSeparationLocalImpl", "parseInt error");
            }
        }
    }

}
