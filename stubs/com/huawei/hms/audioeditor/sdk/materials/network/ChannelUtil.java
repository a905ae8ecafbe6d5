// Replacement for the audio-editor SDK's material-menu reply handler (not served): the menus go to
// the listener, a failure as a MaterialsException.
package com.huawei.hms.audioeditor.sdk.materials.network;

import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.HttpCallBackListener;
import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialMenu;
import com.huawei.hms.audioeditor.sdk.materials.network.exception.MaterialsException;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.menu.MaterialMenuEvent;

import java.util.List;

public class ChannelUtil implements HttpCallBackListener<MaterialMenuEvent, List<MaterialMenu>> {
    private final int[] reqCounts;
    private final CloudCallBackListener listener;

    public ChannelUtil(int[] reqCounts, CloudCallBackListener listener, MaterialMenuEvent event) {
        this.reqCounts = reqCounts;
        this.listener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onComplete(MaterialMenuEvent event, List<MaterialMenu> response) {
        reqCounts[0]++;
        listener.onFinish(response);
    }

    @Override
    public void onError(MaterialMenuEvent event, int errorCode, String errorMessage) {
        reqCounts[1]++;
        listener.onError(new MaterialsException(errorMessage, errorCode));
    }
}
