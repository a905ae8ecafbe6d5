// Replacement for the audio-editor UI kit's player of recorded takes (not served): plays a 44.1 kHz
// 16-bit stereo WAV through an AudioTrack on its own thread, reporting volume and position; with
// noise reduction on, each buffer goes through the noise gate (com.cyril.speexnoisecancel.Speex)
// first.
package com.huawei.hms.audioeditor.ui.common.recorder;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

import com.cyril.speexnoisecancel.Speex;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class AudioPlayer {
    private static final String TAG = "AudioPlayer";
    private static final int SAMPLE_RATE = 44100;
    private static final int FRAME_BYTES = 4;
    private static final int HEADER_BYTES = 44;

    private String dataSource;
    private RecorderCallback listener;
    private boolean noiseReduction;
    private volatile Thread playThread;

    public void setDataSource(String path) {
        this.dataSource = path;
    }

    public void setListener(RecorderCallback listener) {
        this.listener = listener;
    }

    public void setNoiseReduction(boolean noiseReduction) {
        this.noiseReduction = noiseReduction;
    }

    public synchronized void play() {
        stop();
        String path = dataSource;
        RecorderCallback callback = listener;
        boolean reduce = noiseReduction;
        Thread thread = new Thread(() -> playFile(path, callback, reduce), TAG);
        playThread = thread;
        thread.start();
    }

    public synchronized void stop() {
        Thread thread = playThread;
        playThread = null;
        if (thread != null) {
            thread.interrupt();
        }
    }

    public void release() {
        stop();
        listener = null;
    }

    private void playFile(String path, RecorderCallback callback, boolean reduce) {
        int minSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_STEREO,
                AudioFormat.ENCODING_PCM_16BIT);
        int chunk = SAMPLE_RATE * FRAME_BYTES / 25;
        AudioTrack track = null;
        boolean finished = false;
        try (InputStream in = new FileInputStream(path)) {
            if (in.skip(HEADER_BYTES) < HEADER_BYTES) {
                throw new IOException("not a WAV file");
            }
            track = new AudioTrack.Builder()
                    .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build())
                    .setAudioFormat(new AudioFormat.Builder().setSampleRate(SAMPLE_RATE)
                            .setChannelMask(AudioFormat.CHANNEL_OUT_STEREO)
                            .setEncoding(AudioFormat.ENCODING_PCM_16BIT).build())
                    .setBufferSizeInBytes(Math.max(minSize, chunk))
                    .build();
            if (reduce) {
                Speex.CancelNoiseInit(chunk / 2, SAMPLE_RATE);
            }
            track.play();
            byte[] buffer = new byte[chunk];
            long played = 0;
            int read;
            while (playThread == Thread.currentThread() && (read = in.read(buffer)) > 0) {
                if (reduce) {
                    Speex.CancelNoisePreprocess(buffer);
                }
                track.write(buffer, 0, read);
                played += read;
                if (callback != null) {
                    callback.onRecordProgress(AudioRecorder.volumeDb(buffer, read), played * 1000f / (SAMPLE_RATE * FRAME_BYTES));
                }
            }
            finished = playThread == Thread.currentThread();
        } catch (IOException | RuntimeException e) {
            SmartLog.e(TAG, "play failed: " + e.getMessage());
        } finally {
            if (reduce) {
                Speex.CancelNoiseDestroy();
            }
            if (track != null) {
                track.release();
            }
        }
        if (finished && callback != null) {
            callback.onRecordStart();
        }
    }
}
