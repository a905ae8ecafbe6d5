package com.briretra.audiorecord.utils;

import android.os.Handler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Wraps raw PCM into a WAV file (44-byte header from MyWavHeader, then the samples). */
public class AudioEncodeUtil {
    public static final int MSG_WAV_DONE = 105;
    public static final int MSG_WAV_FAILED = 106;

    /** Returns whether the WAV file was written. */
    public static boolean convertPcm2Wav(String pcmPath, String wavPath, int sampleRate, int channels, int bitsPerSample) {
        File pcm = new File(pcmPath);
        if (!pcm.exists()) {
            return false;
        }
        byte[] header = new MyWavHeader(sampleRate, channels, (byte) bitsPerSample, pcm.length() + 44).toBytes();
        try (InputStream in = new FileInputStream(pcm); OutputStream out = new FileOutputStream(wavPath)) {
            out.write(header);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            LogUtil.e("convertPcm2Wav: " + e);
            return false;
        }
    }

    /** Converts off the calling thread and sends MSG_WAV_DONE or MSG_WAV_FAILED to the handler. */
    public static void convertPcm2Wav(String pcmPath, String wavPath, int sampleRate, int channels, int bitsPerSample, Handler handler) {
        new Thread(() -> {
            boolean ok = convertPcm2Wav(pcmPath, wavPath, sampleRate, channels, bitsPerSample);
            handler.sendEmptyMessage(ok ? MSG_WAV_DONE : MSG_WAV_FAILED);
        }).start();
    }
}
