// Stand-in for the Honor ad SDK (not served): AdPreferences, only the members its callers use: the SDK's SharedPreferences
// (none until HnAds.init has given a context).
package com.hihonor.adsdk.common.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.hihonor.adsdk.base.HnAds;

public class AdPreferences {
    private static final AdPreferences INSTANCE = new AdPreferences();
    public AdPreferences() {
    }
    public static AdPreferences getInstance() {
        return INSTANCE;
    }
    private SharedPreferences prefs() {
        Context context = HnAds.get().getContext();
        return context == null ? null : context.getSharedPreferences("hnads_preferences", Context.MODE_PRIVATE);
    }
    public String getString(String key, String defaultValue) {
        SharedPreferences prefs = prefs();
        return prefs == null ? defaultValue : prefs.getString(key, defaultValue);
    }
    public SharedPreferences.Editor getEditor() {
        SharedPreferences prefs = prefs();
        return prefs == null ? null : prefs.edit();
    }
}
