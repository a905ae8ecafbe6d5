package com.huawei.hms.audioeditor.sdk.engine.audio;

/**
 * The decode engine's decoder callback: decoded PCM goes into the engine's 40 ms packets, the end
 * of the stream stops its decode loop.
 */
final class AudioDecodeCallbackImpl implements IAudioDecodeCallback {
    private final AudioDecodeEngine engine;

    AudioDecodeCallbackImpl(AudioDecodeEngine engine) {
        this.engine = engine;
    }

    @Override
    public void onDecodedData(byte[] data, long timeUs) {
        AudioDecodeEngine.onDecodedData(engine, data, timeUs);
    }

    @Override
    public void onDecodeFinished() {
        AudioDecodeEngine.setFinished(engine, true);
    }
}
