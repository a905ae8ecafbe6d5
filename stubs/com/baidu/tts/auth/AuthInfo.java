// Stand-in for the Baidu TTS SDK (not served): no cloud; speech is synthesized by the machine's
// espeak-ng (Debian package espeak-ng) and handed on as 16 kHz 16-bit mono PCM.
package com.baidu.tts.auth;

import com.baidu.tts.client.SpeechError;

/** Outcome of the licence check: its error, or none when it passed. */
public class AuthInfo {
    private final SpeechError ttsError;

    public AuthInfo(SpeechError ttsError) {
        this.ttsError = ttsError;
    }

    public boolean isSuccess() {
        return ttsError == null;
    }

    public SpeechError getTtsError() {
        return ttsError;
    }
}
