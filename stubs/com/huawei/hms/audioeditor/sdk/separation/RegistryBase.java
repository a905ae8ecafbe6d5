// Part of the audio-editor SDK's cloud separation that the bundled part lacks (not served): the cancel answer to the canceller's listener (none when a timeout cancels).
package com.huawei.hms.audioeditor.sdk.separation;

import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.HttpCallBackListener;
import com.huawei.hms.audioeditor.sdk.materials.network.CloudCallBackListener;
import com.huawei.hms.audioeditor.sdk.materials.network.SeparationCloudDataManager;
import com.huawei.hms.audioeditor.sdk.materials.network.exception.SeparationException;
import com.huawei.hms.audioeditor.sdk.materials.network.request.CancelSeparationEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio.SeparationAudioResp;

public class RegistryBase implements HttpCallBackListener<CancelSeparationEvent, SeparationAudioResp> {
    private final CloudCallBackListener listener;

    public RegistryBase(SeparationCloudDataManager manager, CloudCallBackListener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete(CancelSeparationEvent event, SeparationAudioResp response) {
        if (listener != null) {
            listener.onFinish(response);
        }
    }

    @Override
    public void onError(CancelSeparationEvent event, int errorCode, String errorMessage) {
        if (listener != null) {
            listener.onError(new SeparationException(errorMessage, errorCode));
        }
    }
}
