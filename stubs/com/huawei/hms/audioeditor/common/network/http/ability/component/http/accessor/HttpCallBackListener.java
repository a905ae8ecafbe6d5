// Replacement for the audio-editor SDK's cloud request callback (not served).
package com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor;

public interface HttpCallBackListener<E, R> {
    void onComplete(E event, R response);

    void onError(E event, int errorCode, String errorMessage);
}
