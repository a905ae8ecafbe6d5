// Stand-in for the audio-editor SDK's column content request (Huawei's cloud services can't be
// had here): sending it ends in the listener's onError.
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.columncontent;

import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.HttpCallBackListener;
import com.huawei.hms.audioeditor.common.network.http.request.base.BaseCloudConverter;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.columncontent.ColumnContentListEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.columncontent.ColumnContentListResp;

public class ColumnContentListReq {
    private final HttpCallBackListener<ColumnContentListEvent, ColumnContentListResp> listener;

    public ColumnContentListReq(HttpCallBackListener<ColumnContentListEvent, ColumnContentListResp> listener) {
        this.listener = listener;
    }

    /** Returns 0: the request is on its way. */
    public int columnContentReqAsync(ColumnContentListEvent event) {
        return BaseCloudConverter.send(event, listener);
    }
}
