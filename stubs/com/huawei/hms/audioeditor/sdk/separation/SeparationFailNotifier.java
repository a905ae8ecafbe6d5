// Part of the audio-editor SDK's cloud separation that the bundled part lacks (not served): reports a
// failed separation step to the separation's listener as a SeparationException with its code.
package com.huawei.hms.audioeditor.sdk.separation;

import com.huawei.hms.audioeditor.sdk.materials.network.CloudCallBackListener;
import com.huawei.hms.audioeditor.sdk.materials.network.exception.SeparationException;

public final class SeparationFailNotifier {
    private SeparationFailNotifier() {
    }

    public static void notifyFail(String message, int code, CloudCallBackListener listener) {
        if (listener != null) {
            listener.onError(new SeparationException(message, code));
        }
    }
}
