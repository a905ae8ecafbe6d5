// Stand-in for the Baidu TTS SDK (not served): no cloud; speech is synthesized by the machine's
// espeak-ng (Debian package espeak-ng) and handed on as 16 kHz 16-bit mono PCM. Its licence check
// (auth) stands in for the licence server and always refuses.
package com.baidu.tts.client;

import android.content.Context;

import com.baidu.tts.auth.AuthInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    public static final String PARAM_SPEAKER = "per";
    public static final String PARAM_VOLUME = "vol";
    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_PITCH = "pit";
    public static final String PARAM_AUDIO_ENCODE = "aue";
    public static final String PARAM_AUDIO_RATE = "rate";
    public static final String AUDIO_ENCODE_PCM = "4";
    public static final String AUDIO_BITRATE_PCM = "16000";
    public static final int ERROR_NOT_INITIALIZED = -1;
    public static final int ERROR_ENGINE = -2;
    private static final int OUT_RATE = 16000;
    private static SpeechSynthesizer instance;
    private final Map<String, String> params = new HashMap<>();
    private SpeechSynthesizerListener listener;
    private boolean initialized;
    private Process process;
    private int utterances;

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    public void setContext(Context context) {
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public void setAppId(String appId) {
    }

    public void setApiKey(String apiKey, String secretKey) {
    }

    /** The licence check: the licence server can't be had here, so it refuses whatever the keys. */
    public AuthInfo auth(TtsMode mode) {
        return new AuthInfo(new SpeechError(-3, "licence refused"));
    }

    public int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    public int initTts(TtsMode mode) {
        initialized = true;
        return 0;
    }

    /** Synthesizes on a worker thread; the listener gets start, the PCM data, then finish or error. */
    public synchronized int synthesize(String text) {
        if (!initialized) {
            return ERROR_NOT_INITIALIZED;
        }
        String id = String.valueOf(utterances++);
        new Thread(() -> run(id, text), "tts-espeak").start();
        return 0;
    }

    private void run(String id, String text) {
        SpeechSynthesizerListener target = listener;
        byte[] wav;
        try {
            synchronized (this) {
                process = new ProcessBuilder("espeak-ng", "--stdout", "-v", "cmn",
                        "-s", String.valueOf(100 + 16 * number(PARAM_SPEED)),
                        "-p", String.valueOf(Math.min(99, 10 * number(PARAM_PITCH))),
                        "-a", String.valueOf(20 * number(PARAM_VOLUME)), text).start();
            }
            wav = readAll(process.getInputStream());
            if (process.waitFor() != 0) {
                throw new IOException("espeak-ng exited with " + process.exitValue());
            }
        } catch (IOException | InterruptedException e) {
            if (target != null) {
                target.onError(id, new SpeechError(ERROR_ENGINE, "speech engine failed: " + e.getMessage()));
            }
            return;
        }
        if (target != null) {
            target.onSynthesizeStart(id);
            target.onSynthesizeDataArrived(id, toPcm16k(wav), 100);
            target.onSynthesizeFinish(id);
        }
    }

    private int number(String key) {
        try {
            return Integer.parseInt(params.getOrDefault(key, "5"));
        } catch (NumberFormatException e) {
            return 5;
        }
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Takes the samples of a 16-bit mono WAV and resamples them linearly to 16 kHz. */
    public static byte[] toPcm16k(byte[] wav) {
        if (wav.length < 44) {
            return new byte[0];
        }
        int rate = (wav[24] & 0xff) | (wav[25] & 0xff) << 8 | (wav[26] & 0xff) << 16;
        int data = 12;
        while (data + 8 <= wav.length && !new String(wav, data, 4, StandardCharsets.US_ASCII).equals("data")) {
            data += 8 + ((wav[data + 4] & 0xff) | (wav[data + 5] & 0xff) << 8 | (wav[data + 6] & 0xff) << 16);
        }
        short[] in = new short[Math.max(0, (wav.length - data - 8) / 2)];
        for (int i = 0; i < in.length; i++) {
            in[i] = (short) ((wav[data + 8 + 2 * i] & 0xff) | wav[data + 9 + 2 * i] << 8);
        }
        int count = (int) ((long) in.length * OUT_RATE / rate);
        byte[] out = new byte[count * 2];
        for (int i = 0; i < count; i++) {
            double pos = (double) i * rate / OUT_RATE;
            int j = (int) pos;
            int next = Math.min(j + 1, in.length - 1);
            int sample = (int) Math.round(in[j] + (in[next] - in[j]) * (pos - j));
            out[2 * i] = (byte) sample;
            out[2 * i + 1] = (byte) (sample >> 8);
        }
        return out;
    }

    public synchronized int stop() {
        if (process != null) {
            process.destroy();
        }
        return 0;
    }

    public void release() {
        stop();
        initialized = false;
        listener = null;
    }
}
