// Replacement for the audio-editor UI kit's model-download helper (not served): whether the
// device can run the AI features (a 64-bit ABI), whether a model still has to be downloaded (its
// file is missing and the user has not agreed to download it), and the user's answer, kept in
// the app's preferences per model path.
package com.huawei.hms.audioeditor.ui.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.io.File;

public final class DownloadHelper implements e {
    private static final String PREFS = "audio_editor_model_download";
    private static final DownloadHelper INSTANCE = new DownloadHelper();

    private DownloadHelper() {
    }

    public static DownloadHelper getInstance() {
        return INSTANCE;
    }

    public boolean isSupported(Context context) {
        return Build.SUPPORTED_64_BIT_ABIS != null && Build.SUPPORTED_64_BIT_ABIS.length > 0;
    }

    public boolean needsDownload(Context context, String modelPath) {
        if (modelPath != null && new File(modelPath).exists()) {
            return false;
        }
        return !prefs(context).getBoolean(String.valueOf(modelPath), false);
    }

    /** agreed true: the user accepted the download, so needsDownload asks no more for this model. */
    public void saveState(Context context, boolean agreed, String modelPath) {
        prefs(context).edit().putBoolean(String.valueOf(modelPath), agreed).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
