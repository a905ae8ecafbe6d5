// Replacement for the audio-editor SDK's column-list reply handler (not served): the columns go to
// the listener as a MaterialsCutColumnResp, a failure as a MaterialsException.
package com.huawei.hms.audioeditor.sdk.materials.network;

import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.HttpCallBackListener;
import com.huawei.hms.audioeditor.sdk.materials.network.exception.MaterialsException;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.columnlist.ColumnListEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.columnlist.ColumnListResp;
import com.huawei.hms.audioeditor.sdk.materials.network.utils.DataConvert;

public class onCheckoutResult implements HttpCallBackListener<ColumnListEvent, ColumnListResp> {
    private final int[] reqCounts;
    private final CloudCallBackListener listener;
    private final String sign;
    private final boolean[] flags;

    public onCheckoutResult(int[] reqCounts, CloudCallBackListener listener, ColumnListEvent event, String sign,
            boolean[] flags) {
        this.reqCounts = reqCounts;
        this.listener = listener;
        this.sign = sign;
        this.flags = flags;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onComplete(ColumnListEvent event, ColumnListResp response) {
        reqCounts[0]++;
        flags[0] = true;
        listener.onFinish(DataConvert.columnResp2MTSContentsResp(response));
    }

    @Override
    public void onError(ColumnListEvent event, int errorCode, String errorMessage) {
        reqCounts[1]++;
        listener.onError(new MaterialsException(errorMessage, errorCode));
    }
}
