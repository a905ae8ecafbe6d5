// Replacement for the audio-editor SDK's dubbing request text (not served): text and language.
package com.huawei.hms.audioeditor.sdk.engine.dubbing.engine.online.cloud;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestAiDubbingInput {
    private final String text;
    private final String language;

    public RequestAiDubbingInput(String text, String language) {
        this.text = text;
        this.language = language;
    }

    JSONObject toJson() throws JSONException {
        return new JSONObject().put("text", text).put("language", language);
    }
}
