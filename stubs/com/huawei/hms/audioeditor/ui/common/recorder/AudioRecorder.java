// Replacement for the audio-editor UI kit's recorder (not served): captures the microphone as
// 44.1 kHz 16-bit stereo PCM into a file of its directory, on its own thread, reporting each
// buffer's volume and length, with the platform noise suppressor when noise reduction is on.
package com.huawei.hms.audioeditor.ui.common.recorder;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.NoiseSuppressor;

import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AudioRecorder {
    public static final int RESULT_FAILED = 100;
    private static final String TAG = "AudioRecorder";
    private static final int SAMPLE_RATE = 44100;
    private static final int CHANNELS = 2;

    private final RecorderListener listener;
    private final String directory;
    private String fileName;
    private volatile boolean running;
    private volatile boolean noiseReduction;
    private NoiseSuppressor suppressor;

    public AudioRecorder(RecorderListener listener, String directory) {
        this.listener = listener;
        this.directory = directory.endsWith(File.separator) ? directory : directory + File.separator;
    }

    public String getDirectory() {
        return directory;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public synchronized void enableNoiseReduction(boolean enable) {
        noiseReduction = enable;
        if (suppressor != null) {
            suppressor.setEnabled(enable);
        }
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        String path = directory + fileName;
        new Thread(() -> record(path), "AudioRecorder").start();
    }

    public void stop() {
        running = false;
    }

    @SuppressLint("MissingPermission")
    private void record(String path) {
        int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_STEREO,
                AudioFormat.ENCODING_PCM_16BIT);
        int bufferSize = Math.max(minSize, SAMPLE_RATE * CHANNELS * 2 / 10);
        AudioRecord audioRecord = null;
        boolean written = false;
        try (FileOutputStream out = new FileOutputStream(path)) {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                throw new IOException("microphone not available");
            }
            attachSuppressor(audioRecord.getAudioSessionId());
            audioRecord.startRecording();
            listener.onRecordStart();
            byte[] buffer = new byte[bufferSize];
            while (running) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read <= 0) {
                    continue;
                }
                out.write(buffer, 0, read);
                written = true;
                listener.onRecordProgress(volumeDb(buffer, read), read * 1000L / (SAMPLE_RATE * CHANNELS * 2));
            }
        } catch (IOException | RuntimeException e) {
            SmartLog.e(TAG, "record failed: " + e.getMessage());
        } finally {
            running = false;
            releaseSuppressor();
            if (audioRecord != null) {
                if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                    audioRecord.stop();
                }
                audioRecord.release();
            }
        }
        listener.onRecordFileReady(written ? 0 : RESULT_FAILED, path);
    }

    private synchronized void attachSuppressor(int sessionId) {
        if (NoiseSuppressor.isAvailable()) {
            suppressor = NoiseSuppressor.create(sessionId);
            if (suppressor != null) {
                suppressor.setEnabled(noiseReduction);
            }
        }
    }

    private synchronized void releaseSuppressor() {
        if (suppressor != null) {
            suppressor.release();
            suppressor = null;
        }
    }

    /** Root-mean-square level of 16-bit little-endian samples in dB, 0 (silence) to about 90. */
    static int volumeDb(byte[] pcm, int length) {
        long sum = 0;
        int samples = length / 2;
        for (int i = 0; i + 1 < length; i += 2) {
            int sample = (short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8));
            sum += (long) sample * sample;
        }
        if (samples == 0 || sum == 0) {
            return 0;
        }
        return (int) Math.max(0, 20 * Math.log10(Math.sqrt((double) sum / samples)));
    }
}
