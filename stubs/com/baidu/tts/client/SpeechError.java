// Stand-in for the Baidu TTS SDK (not served): no cloud; speech is synthesized by the machine's
// espeak-ng (Debian package espeak-ng) and handed on as 16 kHz 16-bit mono PCM.
package com.baidu.tts.client;

public class SpeechError {
    public int code;
    public String description;

    public SpeechError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public String getDetailMessage() {
        return "(" + code + ")" + description;
    }
}
