// Replacement for the audio-editor SDK's network-layer context holder (not served): the app context
// of HAEApplication.
package com.huawei.hms.audioeditor.common.network.http.ability.util;

import android.content.Context;

import com.huawei.hms.audioeditor.common.agc.HAEApplication;

public final class AppContext {
    private AppContext() {
    }

    public static Context getContext() {
        return HAEApplication.getInstance().getAppContext();
    }
}
