// Stand-in for the audio-editor SDK's material menu request (Huawei's cloud services can't be
// had here): sending it ends in the listener's onError.
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.menu;

import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.HttpCallBackListener;
import com.huawei.hms.audioeditor.common.network.http.request.base.BaseCloudConverter;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.menu.MaterialMenuEvent;

public class MaterialMenuReq {
    private final HttpCallBackListener<MaterialMenuEvent, java.util.List<com.huawei.hms.audioeditor.sdk.materials.bean.MaterialMenu>> listener;

    public MaterialMenuReq(HttpCallBackListener<MaterialMenuEvent, java.util.List<com.huawei.hms.audioeditor.sdk.materials.bean.MaterialMenu>> listener) {
        this.listener = listener;
    }

    /** Returns 0: the request is on its way. */
    public int reqAsync(MaterialMenuEvent event) {
        return BaseCloudConverter.send(event, listener);
    }
}
