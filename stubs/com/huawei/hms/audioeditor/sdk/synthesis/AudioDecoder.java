// Part of the audio-editor SDK's dubbing runtime that the bundled part lacks (not served): what the
// controller asks of a segment decoder (the bundled AudioDecodeTask is the one).
package com.huawei.hms.audioeditor.sdk.synthesis;

public interface AudioDecoder {
    void setSegment(AudioSegment segment);

    void setCallback(DecodeCallback callback);

    void startDecode();

    void cancel();
}
