// Stand-in for the audio-editor SDK's instrument list request (Huawei's cloud services can't be
// had here): sending it ends in the listener's onError.
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio;

import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.HttpCallBackListener;
import com.huawei.hms.audioeditor.common.network.http.request.base.BaseCloudConverter;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio.SeparationTypeResp;
import com.huawei.hms.audioeditor.sdk.materials.network.request.SeparationInstrumentTypeEvent;

public class SeparationAudioTypeReq {
    private final HttpCallBackListener<SeparationInstrumentTypeEvent, SeparationTypeResp> listener;

    public SeparationAudioTypeReq(HttpCallBackListener<SeparationInstrumentTypeEvent, SeparationTypeResp> listener) {
        this.listener = listener;
    }

    /** Returns 0: the request is on its way. */
    public int columnContentReqAsync(SeparationInstrumentTypeEvent event) {
        return BaseCloudConverter.send(event, listener);
    }
}
