// Part of the audio-editor SDK's cloud separation that the bundled part lacks (not served): the
// upload-info answer starts the audio upload; a failure goes to the separation's listener.
package com.huawei.hms.audioeditor.sdk.separation;

import com.huawei.hms.audioeditor.sdk.materials.network.CloudCallBackListener;
import com.huawei.hms.audioeditor.sdk.materials.network.SeparationCloudDataManager;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio.SeparationAudioResp;
import com.huawei.hms.audioeditor.sdk.materials.network.request.SeparationAudioEvent;

public class SplashListener implements CloudCallBackListener {
    private final SeparationCloudDataManager manager;
    private final SeparationAudioEvent event;
    private final CloudCallBackListener listener;

    public SplashListener(SeparationCloudDataManager manager, SeparationAudioEvent event,
        CloudCallBackListener listener) {
        this.manager = manager;
        this.event = event;
        this.listener = listener;
    }

    @Override
    public void onFinish(Object result) {
        manager.upLoadTask((SeparationAudioResp) result, event);
    }

    @Override
    public void onUpdate(Object result) {
    }

    @Override
    public void onError(Exception exception) {
        if (listener != null) {
            listener.onError(exception);
        }
    }
}
