// Stand-in for the Honor ad SDK (not served): SpStore, only the members its callers use: a named key-value store on the app's
// SharedPreferences (kept in memory until HnAds.init has given a context).
package com.hihonor.adsdk.common.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.hihonor.adsdk.base.HnAds;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SpStore {
    private static final Map<String, Map<String, Object>> MEMORY = new ConcurrentHashMap<>();
    private final String name;

    public SpStore() {
        this("default");
    }

    private SpStore(String name) {
        this.name = name;
    }

    public static SpStore open(String name) {
        return new SpStore(name);
    }

    private SharedPreferences prefs() {
        Context context = HnAds.get().getContext();
        return context == null ? null : context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private Map<String, Object> memory() {
        return MEMORY.computeIfAbsent(name, key -> new ConcurrentHashMap<>());
    }

    public String getString(String key) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            return prefs.getString(key, null);
        }
        Object value = memory().get(key);
        return value instanceof String ? (String) value : null;
    }

    public long getLong(String key, long defaultValue) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            return prefs.getLong(key, defaultValue);
        }
        Object value = memory().get(key);
        return value instanceof Long ? (Long) value : defaultValue;
    }

    public void putString(String key, String value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        } else if (value == null) {
            memory().remove(key);
        } else {
            memory().put(key, value);
        }
    }

    public void putLong(String key, long value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putLong(key, value).apply();
        } else {
            memory().put(key, value);
        }
    }
}
