// Replacement for the audio-editor SDK's JSON bean base (not served): toString is the bean as JSON.
package com.huawei.hms.audioeditor.common.network.http.ability.component.json;

import com.google.gson.Gson;

public class JsonBean {
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
