// Stand-in for the Baidu TTS SDK (not served): no cloud; speech is synthesized by the machine's
// espeak-ng (Debian package espeak-ng) and handed on as 16 kHz 16-bit mono PCM.
package com.baidu.tts.client;

public enum TtsMode {
    ONLINE, OFFLINE, MIX
}
