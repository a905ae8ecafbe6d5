// Part of the audio-editor SDK's cloud separation that the bundled part lacks (not served): the task-status answer to the query's listener.
package com.huawei.hms.audioeditor.sdk.separation;

import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.HttpCallBackListener;
import com.huawei.hms.audioeditor.sdk.materials.network.CloudCallBackListener;
import com.huawei.hms.audioeditor.sdk.materials.network.exception.SeparationException;
import com.huawei.hms.audioeditor.sdk.materials.network.request.SeparationInstrumentQueryTaskEvent;
import com.huawei.hms.audioeditor.sdk.bean.SeparationQueryTaskResp;

public class onPlaybackUpdate implements HttpCallBackListener<SeparationInstrumentQueryTaskEvent, SeparationQueryTaskResp> {
    private final CloudCallBackListener listener;

    public onPlaybackUpdate(CloudCallBackListener listener, SeparationInstrumentQueryTaskEvent req) {
        this.listener = listener;
    }

    @Override
    public void onComplete(SeparationInstrumentQueryTaskEvent event, SeparationQueryTaskResp response) {
        if (listener != null) {
            listener.onFinish(response);
        }
    }

    @Override
    public void onError(SeparationInstrumentQueryTaskEvent event, int errorCode, String errorMessage) {
        if (listener != null) {
            listener.onError(new SeparationException(errorMessage, errorCode));
        }
    }
}
