// Replacement for the audio-editor SDK's library context holder (not served): the app context of
// HAEApplication.
package com.huawei.hms.audioeditor;

import android.content.Context;

import com.huawei.hms.audioeditor.common.agc.HAEApplication;

public final class HAEEditorLibraryApplication {
    private HAEEditorLibraryApplication() {
    }

    public static Context getContext() {
        return HAEApplication.getInstance().getAppContext();
    }
}
