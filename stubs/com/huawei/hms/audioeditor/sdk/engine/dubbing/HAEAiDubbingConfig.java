// Replacement for the audio-editor SDK's dubbing settings (not served): volume, speed, voice type,
// language and synthesis mode of a text-to-speech controller; attach copies the values another
// config has set over this one's.
package com.huawei.hms.audioeditor.sdk.engine.dubbing;

public class HAEAiDubbingConfig {
    private Integer volume;
    private Integer speed;
    private Integer type;
    private String language;
    private String synthesizeMode;

    public HAEAiDubbingConfig setVolume(int volume) {
        this.volume = volume;
        return this;
    }

    public HAEAiDubbingConfig setSpeed(int speed) {
        this.speed = speed;
        return this;
    }

    public HAEAiDubbingConfig setType(int type) {
        this.type = type;
        return this;
    }

    public HAEAiDubbingConfig setLanguage(String language) {
        this.language = language;
        return this;
    }

    public HAEAiDubbingConfig setSynthesizeMode(String synthesizeMode) {
        this.synthesizeMode = synthesizeMode;
        return this;
    }

    public int getVolume() {
        return volume == null ? 0 : volume;
    }

    public int getSpeed() {
        return speed == null ? 0 : speed;
    }

    public int getType() {
        return type == null ? 0 : type;
    }

    public String getLanguage() {
        return language;
    }

    public String getSynthesizeMode() {
        return synthesizeMode;
    }

    public HAEAiDubbingConfig attach(HAEAiDubbingConfig other) {
        if (other != null) {
            volume = other.volume != null ? other.volume : volume;
            speed = other.speed != null ? other.speed : speed;
            type = other.type != null ? other.type : type;
            language = other.language != null ? other.language : language;
            synthesizeMode = other.synthesizeMode != null ? other.synthesizeMode : synthesizeMode;
        }
        return this;
    }
}
