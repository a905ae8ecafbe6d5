// Stand-in for the audio-editor SDK's instrument separation task request (Huawei's cloud services can't be
// had here): sending it ends in the listener's onError.
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio;

import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.HttpCallBackListener;
import com.huawei.hms.audioeditor.common.network.http.request.base.BaseCloudConverter;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio.SeparationCreateTaskResp;
import com.huawei.hms.audioeditor.sdk.materials.network.request.CreateInstrumentSeparationTaskEvent;

public class SeparationCreateInstrumentTaskReq {
    private final HttpCallBackListener<CreateInstrumentSeparationTaskEvent, SeparationCreateTaskResp> listener;

    public SeparationCreateInstrumentTaskReq(HttpCallBackListener<CreateInstrumentSeparationTaskEvent, SeparationCreateTaskResp> listener) {
        this.listener = listener;
    }

    /** Returns 0: the request is on its way. */
    public int columnContentReqAsync(CreateInstrumentSeparationTaskEvent event) {
        return BaseCloudConverter.send(event, listener);
    }
}
