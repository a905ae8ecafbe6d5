package com.huawei.hms.audioeditor.sdk.separation;

import com.huawei.hms.audioeditor.sdk.OnTransformCallBack;

import java.util.ArrayList;

/**
 * Conversion of the input to PCM for a local separation: on success the PCM becomes the
 * separation's input and the first instrument's model is loaded; failure and cancel end the
 * separation through its callback.
 */
class TransformCallback implements OnTransformCallBack {
    private final LocalAudioSeparation owner;

    TransformCallback(LocalAudioSeparation owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onFail(int errorCode, String errorMessage) {
        if (owner.callback != null) {
            owner.callback.onFail(errorCode);
        }
    }

    @Override
    public void onSuccess(String outPutPath) {
        owner.tempPath = outPutPath;
        owner.results = new ArrayList<>();
        owner.initEngine(owner.instruments.get(owner.instrumentIndex));
    }

    @Override
    public void onCancel() {
        if (owner.callback != null) {
            owner.callback.onCancel();
        }
    }
}
