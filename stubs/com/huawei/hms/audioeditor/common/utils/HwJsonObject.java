// Replacement for the audio-editor SDK's request-body builder (not served): a JSON object whose put
// never throws.
package com.huawei.hms.audioeditor.common.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class HwJsonObject {
    private final JSONObject json = new JSONObject();

    public HwJsonObject put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            // a non-finite number: left out
        }
        return this;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
