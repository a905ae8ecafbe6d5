// Replacement for the audio-editor SDK's native decoder callback (not served): decoded PCM and the
// end of the stream, as HmcAudioDecoder hands them on.
package com.huawei.hms.audioeditor.sdk.engine.audio;

public interface IAudioDecodeCallback {
    /** One piece of 44.1 kHz 16-bit stereo PCM, starting at timeUs of the file. */
    void onDecodedData(byte[] data, long timeUs);

    /** The file is decoded to its end (or can't be decoded). */
    void onDecodeFinished();
}
