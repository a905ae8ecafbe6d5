// Stand-in for the audio-editor SDK's native instrument separation engine (its neural model and
// native library can't be had here): a separation writes no output and answers -1.
package com.huawei.hms.audioeditor.sdk.engine.audio;

import com.huawei.hms.audioeditor.sdk.util.SmartLog;

public class VoiceSeparation {
    public int separation(String inputPath, String outputPath, String modelPath, String instrument) {
        SmartLog.w("VoiceSeparation", "separation engine not available: " + instrument);
        return -1;
    }
}
