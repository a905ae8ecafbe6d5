// Replacement for the audio-editor SDK's preferences file handle (not served): one SharedPreferences
// file of the app context.
package com.huawei.hms.audioeditor.common.store.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.hms.audioeditor.common.agc.HAEApplication;

public final class SPManager {
    private final String name;

    private SPManager(String name) {
        this.name = name;
    }

    public static SPManager get(String name) {
        return new SPManager(name);
    }

    private SharedPreferences prefs() {
        return HAEApplication.getInstance().getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
