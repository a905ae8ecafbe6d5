// Part of the audio-editor SDK's waveform thumbnails that the bundled part lacks (not served): an
// audio file becomes a 44.1 kHz 16-bit stereo WAV through an ffmpeg process (FFmpegCmd), and a parse
// thread reads a WAV's peaks into the thumbnail cache.
package com.huawei.hms.audioeditor.sdk.codec;

import com.huawei.hms.audioeditor.sdk.OnTransformCallBack;
import com.huawei.hms.audioeditor.sdk.engine.audio.thumbnail.IWaveFormCallback;
import com.huawei.hms.audioeditor.sdk.ffmepg.FFmpegCmd;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public final class WaveTransformer {
    private WaveTransformer() {
    }

    public static void transformToWave(String inputPath, String wavePath, OnTransformCallBack callBack) {
        String[] command = new FfmpegCommand.Builder(inputPath, wavePath).setChannelCount(2).setSampleRate(44100)
            .setSampleFormat(16).build().buildArgs();
        new Thread(() -> FFmpegCmd.c(command, new AtomicBoolean(), callBack), "WaveTransformer").start();
    }

    /** Reads the WAV's peaks into the cache, then releases the latch and reports the end. */
    public static class WaveformParseThread extends Thread {
        private final WaveFileParser codec;
        private final String cachePath;
        private final CountDownLatch latch;
        private final IWaveFormCallback callback;

        public WaveformParseThread(WaveFileParser codec, String cachePath, CountDownLatch latch,
            IWaveFormCallback callback) {
            this.codec = codec;
            this.cachePath = cachePath;
            this.latch = latch;
            this.callback = callback;
        }

        @Override
        public void run() {
            codec.loadWaveform(cachePath);
            if (latch != null) {
                latch.countDown();
            }
            if (callback != null) {
                callback.onProgress(100);
            }
        }
    }
}
