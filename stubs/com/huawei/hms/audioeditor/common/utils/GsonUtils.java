// Replacement for the audio-editor SDK's JSON helper (not served): Gson (served) to and from JSON.
package com.huawei.hms.audioeditor.common.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public final class GsonUtils {
    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /** Parses a JSON string (or any object's toString); null when it isn't valid. */
    public static <T> T fromJson(Object json, Class<T> type) {
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json.toString(), type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
