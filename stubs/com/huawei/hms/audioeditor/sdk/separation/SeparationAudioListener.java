// Part of the audio-editor SDK's cloud separation that the bundled part lacks (not served): the upload-info answer to the query's listener.
package com.huawei.hms.audioeditor.sdk.separation;

import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.HttpCallBackListener;
import com.huawei.hms.audioeditor.sdk.materials.network.CloudCallBackListener;
import com.huawei.hms.audioeditor.sdk.materials.network.exception.SeparationException;
import com.huawei.hms.audioeditor.sdk.materials.network.request.SeparationAudioEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio.SeparationAudioResp;

public class SeparationAudioListener implements HttpCallBackListener<SeparationAudioEvent, SeparationAudioResp> {
    private final CloudCallBackListener listener;

    public SeparationAudioListener(CloudCallBackListener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete(SeparationAudioEvent event, SeparationAudioResp response) {
        if (listener != null) {
            listener.onFinish(response);
        }
    }

    @Override
    public void onError(SeparationAudioEvent event, int errorCode, String errorMessage) {
        if (listener != null) {
            listener.onError(new SeparationException(errorMessage, errorCode));
        }
    }
}
