// Part of the audio-editor SDK's cloud separation that the bundled part lacks (not served): the instrument-type answer to the query's listener.
package com.huawei.hms.audioeditor.sdk.separation;

import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.HttpCallBackListener;
import com.huawei.hms.audioeditor.sdk.materials.network.CloudCallBackListener;
import com.huawei.hms.audioeditor.sdk.materials.network.exception.SeparationException;
import com.huawei.hms.audioeditor.sdk.materials.network.request.SeparationInstrumentTypeEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio.SeparationTypeResp;

public class SplashHolder implements HttpCallBackListener<SeparationInstrumentTypeEvent, SeparationTypeResp> {
    private final CloudCallBackListener listener;

    public SplashHolder(CloudCallBackListener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete(SeparationInstrumentTypeEvent event, SeparationTypeResp response) {
        if (listener != null) {
            listener.onFinish(response);
        }
    }

    @Override
    public void onError(SeparationInstrumentTypeEvent event, int errorCode, String errorMessage) {
        if (listener != null) {
            listener.onError(new SeparationException(errorMessage, errorCode));
        }
    }
}
