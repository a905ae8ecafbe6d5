// Replacement for the audio-editor SDK's dubbing request settings (not served): the voice settings
// a cloud synthesis request carries, as JSON.
package com.huawei.hms.audioeditor.sdk.engine.dubbing.engine.online.cloud;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestAiDubbingConfig {
    private int type;
    private int pitch;
    private int speed;
    private int volume;
    private int outputEncoderFormat;
    private int sampleRate;

    public RequestAiDubbingConfig setType(int type) {
        this.type = type;
        return this;
    }

    public RequestAiDubbingConfig setPitch(int pitch) {
        this.pitch = pitch;
        return this;
    }

    public RequestAiDubbingConfig setSpeed(int speed) {
        this.speed = speed;
        return this;
    }

    public RequestAiDubbingConfig setVolume(int volume) {
        this.volume = volume;
        return this;
    }

    public RequestAiDubbingConfig setOutputEncoderFormat(int outputEncoderFormat) {
        this.outputEncoderFormat = outputEncoderFormat;
        return this;
    }

    public RequestAiDubbingConfig setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
        return this;
    }

    JSONObject toJson() throws JSONException {
        return new JSONObject().put("type", type).put("pitch", pitch).put("speed", speed)
            .put("volume", volume).put("outputEncoderFormat", outputEncoderFormat).put("sampleRate", sampleRate);
    }
}
