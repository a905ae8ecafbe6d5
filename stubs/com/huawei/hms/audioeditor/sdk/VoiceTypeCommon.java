// Replacement for the audio-editor SDK's voice-change types (not served).
package com.huawei.hms.audioeditor.sdk;

public enum VoiceTypeCommon {
    NORMAL, SEASONED, CUTE, FEMALE, MALE, MONSTER, TRILL, CYBERPUNK, WAR, MIX, SYNTH
}
