// Replacement for the audio-editor SDK's dubbing request body (not served): text and settings as JSON.
package com.huawei.hms.audioeditor.sdk.engine.dubbing.engine.online.cloud;

import org.json.JSONException;
import org.json.JSONObject;

public class AiDubbingRequest {
    private final RequestAiDubbingInput input;
    private final RequestAiDubbingConfig config;

    public AiDubbingRequest(RequestAiDubbingInput input, RequestAiDubbingConfig config) {
        this.input = input;
        this.config = config;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("input", input.toJson()).put("config", config.toJson());
    }
}
