// Stand-in for the audio-editor SDK's column list request (Huawei's cloud services can't be
// had here): sending it ends in the listener's onError.
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.columnlist;

import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.HttpCallBackListener;
import com.huawei.hms.audioeditor.common.network.http.request.base.BaseCloudConverter;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.columnlist.ColumnListEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.columnlist.ColumnListResp;

public class ColumnListReq {
    private final HttpCallBackListener<ColumnListEvent, ColumnListResp> listener;

    public ColumnListReq(HttpCallBackListener<ColumnListEvent, ColumnListResp> listener) {
        this.listener = listener;
    }

    /** Returns 0: the request is on its way. */
    public int columnListReqAsync(ColumnListEvent event) {
        return BaseCloudConverter.send(event, listener);
    }
}
