// Stand-in for the Tencent real-time speech recognition SDK (not served; no cloud service here): a
// recognition records the microphone as the SDK does (16 kHz mono) and streams it to the machine's
// recognizer, pocketsphinx_continuous (Debian's pocketsphinx and pocketsphinx-en-us), which splits it
// at pauses; each segment's words go to the result listener on the main thread. Only the English
// engine model (16k_en) has a model here; another model, or no recognizer (a phone), ends the
// recognition at once with an empty text.
package com.tencent.aai;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.model.AudioRecognizeConfiguration;
import com.tencent.aai.model.AudioRecognizeRequest;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class AAIClient {
    private static final int RATE = 16000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile Thread recorder;
    private volatile Process recognizer;

    public AAIClient(Context context, int appId, int projectId, String secretId, String secretKey) {
    }

    /** Starts recording into the recognizer; its segments' words reach the result listener as they are heard. */
    public void startAudioRecognize(AudioRecognizeRequest request, AudioRecognizeResultListener resultListener,
            AudioRecognizeStateListener stateListener, AudioRecognizeConfiguration configuration) {
        Process process = null;
        try {
            if ("16k_en".equals(request.engineModelType)) {
                process = new ProcessBuilder("pocketsphinx_continuous", "-infile", "/dev/stdin").redirectError(ProcessBuilder.Redirect.DISCARD).start();
            }
        } catch (IOException e) {
            // no recognizer on this device
        }
        if (process == null) {
            handler.post(() -> resultListener.onSuccess(request, ""));
            return;
        }
        Process running = recognizer = process;
        Thread thread = recorder = new Thread(() -> record(running));
        thread.start();
        new Thread(() -> {
            try (BufferedReader lines = new BufferedReader(new InputStreamReader(running.getInputStream()))) {
                for (String line; (line = lines.readLine()) != null; ) {
                    String words = line.trim() + " ";
                    if (!words.isBlank()) handler.post(() -> resultListener.onSuccess(request, words));
                }
            } catch (IOException e) {
                // cancelled
            }
        }).start();
    }

    /** The microphone's 16-bit PCM goes to the recognizer until the recognition stops. */
    @SuppressLint("MissingPermission")
    private void record(Process process) {
        int size = Math.max(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 3200);
        AudioRecord mic = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
        byte[] buffer = new byte[size];
        try (OutputStream out = process.getOutputStream()) {
            mic.startRecording();
            while (recorder == Thread.currentThread()) {
                int read = mic.read(buffer, 0, size);
                if (read > 0) out.write(buffer, 0, read);
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        } finally {
            mic.release();
        }
    }

    /** Ends the recording; the recognizer still answers the words of the last segment. */
    public void stopAudioRecognize() {
        recorder = null;
    }

    /** Drops the running recognition and its pending answers. */
    public void cancelAudioRecognize() {
        recorder = null;
        if (recognizer != null) recognizer.destroy();
        handler.removeCallbacksAndMessages(null);
    }

    public void release() {
        cancelAudioRecognize();
    }
}
