// Replacement for the audio-editor SDK's voice beautifier kinds (not served).
package com.huawei.hms.audioeditor.sdk;

public enum VoiceBeautifierType {
    CD, CLEAR, RECORDING_STUDIO, THEATRE
}
